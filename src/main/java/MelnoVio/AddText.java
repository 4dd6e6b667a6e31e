/*
 * Holds a movable, coloured text label drawn on a canvas. showText draws the text at xCord/yCord
 * in the label font. While the label is not fixed and MainCanvas.isTouchEnable is false, it first
 * blanks a white box, then draws an underline and a "fix on position" prompt below the text. The
 * label moves in 5-pixel steps through the move methods, or follows the touch point in
 * pointerDragged. The font given to setFont also sizes the prompt box and the drag hit area.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class AddText {

	/**
	 * Text drawn at the label position; it starts empty, so a new label draws nothing until
	 * setText is called.
	 */
	private String text = "";

	public int xCord = 0;
	public int yCord = 0;

	private int color = 0;
	private boolean fixed = false;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private Font promptFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	public AddText() {
	}

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getxCord() {
		return xCord;
	}

	public void setxCord(int xCord) {
		System.out.println("setxCord " + xCord);
		this.xCord = xCord;
	}

	public int getyCord() {
		return yCord;
	}

	public void setyCord(int yCord) {
		System.out.println("setyCord " + yCord);
		this.yCord = yCord;
	}

	public void showText(Graphics g) {

		g.setFont(font);
		// The white box is as wide as the prompt and two line heights plus 2 pixels tall, so it
		// sits behind both the label line and the prompt line beneath it.
		if (!isFixed() && !MainCanvas.isTouchEnable) {
			g.setColor(0XFFFFFF);
			g.fillRect(xCord, yCord, font
					.stringWidth("Enter To Fix on poistion"),
					(font.getHeight() * 2) + 2);
		}

		g.setColor(color);
		g.drawString(text, xCord, yCord, Graphics.TOP | Graphics.LEFT);
		
		// The separator is drawn one pixel below the label's line height and the prompt a pixel
		// below that. Both offsets use the label font's height, although the prompt itself is
		// drawn in promptFont.
		if (!isFixed() && !MainCanvas.isTouchEnable) {
			g.setColor(0);
			g.setFont(promptFont);
			g.drawLine(xCord, yCord + font.getHeight() + 1, xCord
					+ font.stringWidth("Enter To Fix on poistion"), yCord
					+ font.getHeight() + 1);

			g.drawString("Enter To Fix on poistion", xCord, yCord
					+ font.getHeight() + 2, Graphics.TOP | Graphics.LEFT);
		}
	}

	protected void pointerDragged(int x, int y) {

		System.out.println("pointerDragged Text x " + x +y);
		// A drag moves the label only if it lands inside the box: prompt width by two line
		// heights, bounds exclusive. The box's centre then moves to the touch point, so the next
		// drag lands inside it in any direction.
		if(x > xCord && x < xCord+font.stringWidth("Enter To Fix on poistion") && y > yCord && y < yCord+(2*font.getHeight())){
			xCord = x - font.stringWidth("Enter To Fix on poistion") / 2;
			yCord = y - font.getHeight();			
		}
		
	}

	/**
	 * Each move method shifts the label by 5 pixels and does not clamp it to the canvas.
	 */
	public void moveRight() {
		xCord = xCord + 5;
	}

	public void moveLeft() {
		xCord = xCord - 5;
	}

	public void moveUp() {
		yCord = yCord - 5;
	}

	public void moveDown() {
		yCord = yCord + 5;
	}
}
