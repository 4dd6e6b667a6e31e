/*
 * Draws a seven-entry menu over a centred background and maps keys and taps to the midlet's
 * actions. The constructor works out the row height and top offset once, from the font and screen
 * size. paint, pointerPressed and keyPressed all share those values, so a tap hits the row that
 * was drawn there. Choosing an entry runs openSelected, which switches on the row index, so the
 * order of the menu array and its cases must match.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu. Up and down move the selection, select or a tap runs the entry, the right soft
 * key or the back button exits.
 */
public class MainCanvas extends Canvas {

	/**
	 * Set by the first touch or drag on any screen; the screens draw their touch buttons by it.
	 */
	public static boolean isTouchEnable = false;

	private ApplicationMidlet midlet;
	private String[] menu = { "Start", "Help", "Disclaimer", "Privacy Policy",
			"About", "More Apps", "Exit" };
	/**
	 * Index into menu. It is kept in range 0 to 6 by the modulo steps and by the row arithmetic in
	 * pointerPressed.
	 */
	private int selectedItem = 0;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);
	private Image background;
	private Image selImg;
	private Image unselImg;
	private Image backButton;
	private int screenWidth, screenHeight;
	private int rowHeight;
	private int topY;

	public MainCanvas(ApplicationMidlet mid) {
		setFullScreenMode(true);
		midlet = mid;
		screenWidth = getWidth();
		screenHeight = getHeight();
		// Ten pixels of padding per row around the text.
		rowHeight = font.getHeight() + 10;
		// Centres the block of rows vertically. With a 16-pixel font, rows are 26 pixels and seven
		// rows take 182, so on a 320-high screen topY is (320 - 182) / 2 = 69. topY goes negative
		// when the rows do not fit.
		topY = (screenHeight - (rowHeight * menu.length)) / 2;
		try {
			background = Image.createImage("/background.png");
			// The bars are 20 pixels narrower than the screen on each side and 2 pixels shorter
			// than a row, which leaves a gap between rows. If any load throws, the images after it
			// stay unset.
			selImg = Constants.scale(Image.createImage("/selected.png"),
					screenWidth - 40, rowHeight - 2);
			unselImg = Constants.scale(Image.createImage("/unselected.png"),
					screenWidth - 40, rowHeight - 2);
			backButton = Image.createImage("/back.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.drawImage(background, screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);
		g.setFont(font);
		for (int i = 0; i < menu.length; i++) {
			int y = topY + (rowHeight * i);
			if (selectedItem == i) {
				g.drawImage(selImg, screenWidth / 2, y, Graphics.TOP
						| Graphics.HCENTER);
				// White text on the highlight bar, black on the plain one.
				g.setColor(0xffffff);
			} else {
				g.drawImage(unselImg, screenWidth / 2, y, Graphics.TOP
						| Graphics.HCENTER);
				g.setColor(0x000000);
			}
			g.drawString(menu[i], screenWidth / 2, y + 4, Graphics.TOP
					| Graphics.HCENTER);
		}
		// The back button appears only after a touch or drag has set the shared flag.
		if (isTouchEnable) {
			g.drawImage(backButton, screenWidth, screenHeight,
					Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	protected void keyPressed(int keyCode) {
		switch (keyCode) {
		case Constants.UP_KEY:
			// Adding the length before subtracting keeps the value non-negative, so UP from Start
			// (0) wraps to Exit (6).
			selectedItem = (selectedItem + menu.length - 1) % menu.length;
			break;
		case Constants.DOWN_KEY:
			selectedItem = (selectedItem + 1) % menu.length;
			break;
		case Constants.OK_KEY:
			openSelected();
			break;
		case Constants.RIGHT_SOFT_KEY:
			midlet.midpStop();
			break;
		}
		// Repaints after every key, including keys the switch ignores.
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		isTouchEnable = true;
		// The back button's hit area is the bottom-right rectangle the size of back.png. It is
		// checked before the rows, so a tap there exits even where it overlaps a row.
		if (x > (screenWidth - backButton.getWidth())
				&& y > (screenHeight - backButton.getHeight())) {
			keyPressed(Constants.RIGHT_SOFT_KEY);
			return;
		}
		if (y >= topY && y < topY + (rowHeight * menu.length)) {
			// Integer division picks the row. With topY 69 and row height 26, a tap at y = 100
			// gives (100 - 69) / 26 = 1, which is Help. Only y is tested, so a tap beside a row
			// still selects it, and taps above or below the rows change nothing.
			selectedItem = (y - topY) / rowHeight;
			openSelected();
		}
		repaint();
	}

	protected void pointerDragged(int x, int y) {
		isTouchEnable = true;
		repaint();
	}

	/**
	 * Entries 3 and 5 hand a URL to the midlet, and entry 4 builds the About text from the
	 * descriptor values.
	 */
	private void openSelected() {
		System.out.println("MainCanvas " + menu[selectedItem]);
		switch (selectedItem) {
		case 0:
			midlet.callFrameListCanvas();
			break;
		case 1:
			Constants.showAlert(Constants.helpText);
			break;
		case 2:
			Constants.showAlert(Constants.disclaimer);
			break;
		case 3:
			midlet.iOpenUrl(Constants.privacy_Policy);
			break;
		case 4:
			Constants.showAlert(ConfigValue.AppName + "\n" + ConfigValue.AppVer
					+ "\n" + ConfigValue.VenderName);
			break;
		case 5:
			midlet.iOpenUrl(ConfigValue.WwwPath);
			break;
		case 6:
			midlet.midpStop();
			break;
		}
	}
}
