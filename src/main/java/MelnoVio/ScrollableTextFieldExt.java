package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text wrapped to a width, of which the rows that fit the height are drawn from the top row on.
 */
public class ScrollableTextFieldExt {

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	private int width;
	private int height;
	private String[] rows = new String[0];
	private int topRow = 0;

	public void setWidthHeight(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setText(String text) {
		rows = Constants.getTextRows(text, font, width);
		topRow = 0;
	}

	private int visibleRows() {
		return height / (font.getHeight() + 2);
	}

	public void paint(Graphics g) {
		g.setFont(font);
		g.setColor(0);
		int y = 0;
		for (int i = topRow; i < rows.length && i < topRow + visibleRows(); i++) {
			g.drawString(rows[i], width / 2, y, Graphics.TOP | Graphics.HCENTER);
			y = y + font.getHeight() + 2;
		}
	}

	public void scrollUp() {
		if (topRow > 0) {
			topRow--;
		}
	}

	public void scrollDown() {
		if (topRow + visibleRows() < rows.length) {
			topRow++;
		}
	}
}
