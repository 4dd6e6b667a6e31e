/*
 * Shows message templates read from the bundled sms.txt resource in a list, and a preview screen
 * where typed text objects are placed over the selected frame image, styled through popup menus,
 * and sent with a screenshot. Key and pointer handlers switch the screen field between listScreen
 * and prevScreen, forward input to customList or popupMenu, and repaint, while paint draws
 * whichever screen is active. Top and bottom banner images are refetched every 30 seconds by a
 * background thread, either through GetAds, which answers in adsReceived, or through IADView; the
 * shared count field decides which slot each result fills. A Timer runs MovementAnimation every
 * 100 ms, and moveText steps the unfixed active text in the direction of the key held in
 * movementNumber.
 */
package MelnoVio;

import InneractiveSDK.IADView;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

public class SMSListCanvas extends Canvas implements AdsObserver,
		CommandListener {
	/**
	 * Template list widget; it is painted and receives keys and pointer events only while screen
	 * equals listScreen.
	 */
	CustomCanvasList customList;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * Template titles cut to at most maxCharInLine characters, copied from iMyList in the
	 * constructor; index i matches IMyListFull index i.
	 */
	public static String[] items;
	Vector iMyList;
	/**
	 * Full trimmed template texts in file order; replaced with a new Vector each time this canvas
	 * is constructed.
	 */
	public static Vector IMyListFull;
	public static SMSListCanvas supportCanvas;
	/**
	 * Title length limit: a 30-character template is listed as its first 22 characters, trimmed.
	 */
	int maxCharInLine = 22;
	private int listScreen = 1;
	private int prevScreen = 2;
	/**
	 * Two-state screen switch: listScreen shows the templates, prevScreen shows the frame with
	 * text, banners and buttons.
	 */
	public int screen = listScreen;
	public static Image selectedFrame;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Reserved banner height used to size the message box: on a 320-pixel screen it is 320 - 2 *
	 * (45 + 10) = 210.
	 */
	private int addHeight = 45;
	private String[] msgText;
	private int msgYcord = 0;
	private String smsText = "";
	public GetAds getAds = null;
	boolean isTopSelected;
	boolean isBottamSelected;
	public static Image topAdd;
	public static Image bottomAdd;
	public static Image backButton;
	public static Image SendButton;
	public static Image addText;
	public static String topAddURL = "";
	public static String bottomAddURL = "";
	/**
	 * Reset to false by showMessageBox; the UP and DOWN branches choose between scrolling and
	 * banner selection from it.
	 */
	private boolean isScrollable = false;
	private int messageBoxHeight;
	private int bottamSpace = 20;
	private int lastYcordMesg;
	private ApplicationMidlet midlet;

	/**
	 * Popup labels; the OK key handler matches popupMenu.selectedString against these and the
	 * other label arrays ignoring case, so a renamed label needs the same change in keyPressed.
	 */
	String option[] = { "Add Text", "Text Option", "Send", "Cancel" };
	String colorOption[] = { "Red", "Blue", "Yellow", "Green", "Pink", "Font",
			"Cancel" };
	String fontOption[] = { "Bold", "Plain-Italic", "Bold-Large",
			"Small-Underline", "Large-Underline", "Color", "Cancel" };

	String textOption[] = { "Color", "Font" };

	private Font plain_italic_font = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_ITALIC, Font.SIZE_SMALL);
	private Font bold_large_font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	private Font bold_font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_SMALL);
	private Font large_font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_LARGE);

	private Font underline_font = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_UNDERLINED, Font.SIZE_SMALL);

	private Font underline_font_large = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
	CustomCanvasList popupMenu;
	/**
	 * While true the popup is painted over the preview, receives keys, and the back soft key is
	 * ignored.
	 */
	private boolean isOptionSccreen = false;
	private TextBox textBox;
	private Command cmdOk;
	private Command cmdBack;
	private boolean isOrientationChange = false;
	private boolean isFirstTimeOriChange = true;
	/**
	 * While true paint skips banners, buttons, soft key labels and the popup, so a screenshot
	 * holds only the frame and the text objects.
	 */
	private boolean screenshotTime = false;
	public static Image screenImage = null;
	/**
	 * Text objects painted in insertion order, so later ones draw over earlier ones.
	 */
	private Vector addTextVector = new Vector();
	/**
	 * Key code held down, read by moveText; keyReleased puts back -10, which moveText treats as no
	 * direction.
	 */
	private int movementNumber = -10;

	public SMSListCanvas(ApplicationMidlet mid) {

		setFullScreenMode(true);
		midlet = mid;

		getAds = new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint, 240,
				320, ConfigValue.OnOffPath, this);
		supportCanvas = this;
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		popupMenu = new CustomCanvasList(screenWidth, screenHeight);
		popupMenu.createPopUp("", option, 0, screenHeight);
		// Banner height, capped at 40 pixels, used when the placeholder banners are scaled below.
		int tenPer = Constants.getPercentage(screenHeight, 10);
		if (tenPer > 40)
			tenPer = 40;

		iMyList = new Vector();
		IMyListFull = new Vector();
		// Both vectors must be filled before items is built from iMyList.
		String strF = loadTextFiles();
		listtext(strF);
		items = new String[iMyList.size()];
		for (int i = 0; i < iMyList.size(); i++) {
			items[i] = iMyList.elementAt(i).toString();
		}
		customList = new CustomCanvasList(screenWidth, screenHeight);
		customList.CreateList("List", items, screenWidth, screenHeight, "LEFT",
				"Right", null);
		try {
			// select mes box height
			messageBoxHeight = screenHeight - (2 * (addHeight + 10));
			if (messageBoxHeight > 350)
				messageBoxHeight = 350;
			System.out.println("messageBoxHeight "+messageBoxHeight);
			// With a 320-pixel screen and a 210-pixel box this gives 160 - 105 + 15 = 70.
			msgYcord = (screenHeight / 2) - (messageBoxHeight / 2);
			msgYcord = msgYcord + 15;

			// initial image
			backButton = Image.createImage("/back.png");
			SendButton = Image.createImage("/send1.png");
			topAdd = Image.createImage("/topadd.png");
			topAdd = Constants.scale(topAdd, screenWidth - 20, tenPer);
			bottomAdd = Image.createImage("/bottamad.png");
			bottomAdd = Constants.scale(bottomAdd, screenWidth - 20, tenPer);
			addText = Image.createImage("/addText.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Starts the movement ticks, asks for the first banner, then starts the 30-second refetch
		// loop.
		startTimer();
		getAdd();
		advertisementTimer();

	}

	Timer t;

	/**
	 * The null check keeps repeated calls from scheduling a second Timer; ticks start at once and
	 * repeat every 100 ms.
	 */
	void startTimer() {
		if (t == null) {
			t = new Timer();
			t.schedule(new MovementAnimation(this), 0, 100);
		}
	}

	/**
	 * Clearing t lets a later startTimer create a new Timer, since a cancelled Timer cannot be
	 * rescheduled.
	 */
	void endTimer() {
		System.out.println("call logo");
		if (t != null) {
			t.cancel();
			t = null;
		}

	}

	/**
	 * The first call only records the size; later calls flag an orientation change whenever the
	 * size differs from Constants.CANVAS_WIDTH by CANVAS_HEIGHT. The box height and the scaled
	 * banners are not recomputed here.
	 */
	protected void sizeChanged(int w, int h) {
		if (isFirstTimeOriChange == false) {
			if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
				isOrientationChange = false;
			} else {
				isOrientationChange = true;
			}
		}
		isFirstTimeOriChange = false;
		screenWidth = w;
		screenHeight = h;
	}

	private void getAdd() {
		if (ApplicationMidlet.checkAdd
				.equalsIgnoreCase(ApplicationMidlet.pasString)) {
			// The ad source depends on whether checkAdd matches pasString, ignoring case.
			getAds.getAdsBannerInThread();
		} else {
			getAddFromInner();
		}
	}

	/**
	 * Each call starts its own thread. count is incremented before the test, so from the initial 1
	 * the first result (count 2) fills the top slot and the next (count 3) the bottom one. Element
	 * 0 is the image and element 1 its URL; any exception is swallowed, leaving the previous
	 * banner in place.
	 */
	private void getAddFromInner() {
		new Thread(new Runnable() {

			public void run() {
				try {
					count++;
					if (count % 2 == 0) {
						Vector v1 = IADView.getBannerAdData(ApplicationMidlet.midlet);
						if (v1 != null) {
							topAdd = (Image) v1.elementAt(0);
							System.out.println("topAdd  "
									+ topAdd.getHeight());
							topAddURL = (String) v1.elementAt(1);
						}
					} else {
						Vector v2 = IADView.getBannerAdData(ApplicationMidlet.midlet);
						if (v2 != null) {
							bottomAdd = (Image) v2.elementAt(0);
							bottomAddURL = (String) v2.elementAt(1);
						}
					}
					myPaint();
				} catch (Exception ex) {

				}
			}
		}).start();
	}

	/**
	 * Sleeps 30 seconds before each fetch, so the first refetch comes 30 seconds after the
	 * constructor's own getAdd; the loop ends only when the thread is interrupted.
	 */
	private void advertisementTimer() {
		new Thread(new Runnable() {
			public void run() {
				try {

					while (true) {
						Thread.sleep(30000);
						getAdd();
					}
				} catch (InterruptedException ex) {
					ex.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Clears to white, then draws only the screen selected by screen.
	 */
	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setFont(font);

		if (screen == listScreen) {
			if (customList != null)

				customList.paint(g);

			if (MainCanvas.isTouchEnable == true)
				g.drawImage(backButton, screenWidth, screenHeight,
						Graphics.BOTTOM | Graphics.RIGHT);

		} else if (screen == prevScreen) {

			g.setFont(font);
			if (selectedFrame != null)
				g.drawImage(selectedFrame, screenWidth / 2, screenHeight / 2,
						Graphics.VCENTER | Graphics.HCENTER);

			g.setColor(0xa0);
			// draw message on screen
			drawMsg(g);

			if (!screenshotTime) {

				// Resets the clip to the whole canvas before the overlays are drawn.
				g.setClip(0, 0, screenWidth, screenHeight);
				// draw Top add image
				drawTopAdd(g, 0);
				if (MainCanvas.isTouchEnable == true) {

					// draw Bottom Add
					drawBottomAdd(g, backButton.getHeight());
					// draw Back Button
					g.drawImage(backButton, screenWidth, screenHeight,
							Graphics.BOTTOM | Graphics.RIGHT);

					// draw Send Button
					g.drawImage(SendButton, 0, screenHeight, Graphics.BOTTOM
							| Graphics.LEFT);

				} else {

					g.setFont(font);
					// draw Bottom Add
					drawBottomAdd(g, font.getHeight());

					// Soft key band
					g.setColor(Constants.appThemeColorCode);
					g.fillRect(0, screenHeight - font.getHeight(), screenWidth, font
							.getHeight());

					// Draw Option
					g.setColor(Constants.appFontColorCode);
					g.drawString("Option", 0, screenHeight, Graphics.BOTTOM
							| Graphics.LEFT);

					// Draw Back
					g.drawString("Back", screenWidth, screenHeight,
							Graphics.BOTTOM | Graphics.RIGHT);

				}

				// Drawn after the bands and banners so the popup lies on top of them.
				if (isOptionSccreen)
					popupMenu.paint(g);

				if (MainCanvas.isTouchEnable == true)
					g.drawImage(addText, screenWidth, 0, Graphics.TOP
							| Graphics.RIGHT);

			}

		}

		if (isOrientationChange) {
		}
	}

	/**
	 * Draws four fixed lines centred horizontally at y = 55, 75, 95 and 115.
	 */
	private void showisOrientationChange(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0);
		g.drawString("screen orientation change", screenWidth / 2, 55,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("is not supported", screenWidth / 2, 75, Graphics.TOP
				| Graphics.HCENTER);
		g.drawString("Please switch back to", screenWidth / 2, 95,
				Graphics.TOP | Graphics.HCENTER);
		g.drawString("previous screen orientation", screenWidth / 2, 115,
				Graphics.TOP | Graphics.HCENTER);
	}

	int topAddCord;

	/**
	 * Stores cor for later use and hides the banner while FrameListScreen.isPurchasedImage is
	 * true; the selection band reaches 2 pixels past each edge of the image.
	 */
	private void drawTopAdd(Graphics g, int cor) {
		topAddCord = cor;
		if (topAdd != null && FrameListScreen.isPurchasedImage == false) {

			if (isTopSelected) {
				g.setColor(150, 200, 0);
				g.fillRect(0, topAddCord - 2, screenWidth, topAdd.getHeight() + 4);
			}
			g.drawImage(topAdd, screenWidth / 2, topAddCord + 1, Graphics.TOP
					| Graphics.HCENTER);

		}
	}

	int bottomAddCord;

	/**
	 * cord is the gap between the banner and the bottom edge, kept in bottomAddCord for the touch
	 * test. With height 320, cord 20 and a 32-pixel banner, the image spans y 268 to 300 and the
	 * highlight starts at 266 with height 36.
	 */
	private void drawBottomAdd(Graphics g, int cord) {

		bottomAddCord = cord;
		if (bottomAdd != null && FrameListScreen.isPurchasedImage == false) {
			if (isBottamSelected) {
				g.setColor(150, 200, 0);
				g.fillRect(0, screenHeight
						- (bottomAdd.getHeight() + cord + 2), screenWidth,
						bottomAdd.getHeight() + 4);
			}

			g.drawImage(bottomAdd, screenWidth / 2, screenHeight - cord,
					Graphics.BOTTOM | Graphics.HCENTER);

		}
	}

	/**
	 * Always switches to the preview and stores msg as smsText; only a non-empty msg adds a
	 * centred text object and makes it the active one. Earlier objects stay until clearTextObj.
	 */
	public void showMessageBox(String msg) {
		screen = prevScreen;
		smsText = msg;
		isScrollable = false;
		if (msg.length() > 0) {

			msgYcord = (screenHeight / 2) - (messageBoxHeight / 2);
			msgYcord = msgYcord + 15;
			AddText addText = new AddText();
			addText.setText(msg);
			addText.setxCord(screenWidth / 2);
			addText.setyCord(screenHeight / 2);
			addTextVector.addElement(addText);
			activeText = addText;

		}
	}

	private void drawMsg(Graphics g) {
		int size = addTextVector.size();
		g.setFont(font);
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				AddText addText = (AddText) addTextVector.elementAt(i);
				// Each object draws itself, using the small font set above as its starting font.
				addText.showText(g);
			}
		}
	}

	public void clearTextObj() {
		int size = addTextVector.size();
		if (size > 0) {
			// A new Vector replaces the old one, so nothing painted later sees the dropped
			// objects.
			addTextVector = new Vector();
		}
	}

	/**
	 * Paints into an offscreen image the size of the canvas; the Send paths set screenshotTime
	 * first so overlays are left out.
	 */
	public Image getScreenShot() {
		Image screenshot = Image.createImage(getWidth(), getHeight());
		Graphics g = screenshot.getGraphics();
		paint(g);
		return screenshot;
	}

	
	protected void keyReleased(int keyCode) {
		super.keyReleased(keyCode);
		// Clearing the held key stops moveText from stepping the text.
		movementNumber = -10;
	}
	/**
	 * Stores the key for the movement ticks. Any key but OK clears the banner selection, so OK
	 * opens a banner only right after UP or DOWN selected it. The switch runs before the key is
	 * forwarded to the list and popup.
	 */
	protected void keyPressed(int keyCode) {

		movementNumber = keyCode;
		if (isOrientationChange) {
		}

		if (keyCode != Constants.OK_KEY) {
			isBottamSelected = false;
			isTopSelected = false;
		}
		switch (keyCode) {

		case Constants.RIGHT_SOFT_KEY: {

			// Back Key
			if (!isOptionSccreen) {
				if (screen == prevScreen) {
					isBottamSelected = false;
					isTopSelected = false;
					isOptionSccreen = false;
					screen = listScreen;
				} else if (screen == listScreen) {
					isBottamSelected = false;
					isTopSelected = false;
					isOptionSccreen = false;
					ApplicationMidlet.midlet.callFrameListCanvas();
				}
			}
		}
			break;
		case Constants.LEFT_SOFT_KEY: {

			if (screen == prevScreen) {
				isOptionSccreen = true;
			}

		}

			break;
		// OK first fixes an unfixed active text and resets the popup to the main options, then
		// either opens a selected banner's URL or carries out the popup choice.
		case Constants.OK_KEY: {

			/*******
			 * fix the active text in place on the select key
			 ***********/
			if (activeText != null && !isOptionSccreen
					&& activeText.isFixed() == false) {
				activeText.setFixed(true);
				popupMenu.createPopUp("", option, 0, screenHeight);
			}
			if (!isOptionSccreen) {
				if (screen == prevScreen) {
					if (isTopSelected) {
						if (topAdd != null)
							midlet.iOpenUrl(topAddURL);
					} else if (isBottamSelected) {
						if (bottomAdd != null)
							midlet.iOpenUrl(bottomAddURL);
					}
				}
			} else {

				// Read before popupMenu handles this key below. Labels repeat across arrays:
				// "Color" in fontOption and "Font" in colorOption switch between the submenus, and
				// every "Cancel" matches option[3] and closes the popup.
				String seletedMenuOption = popupMenu.selectedString;
				if (seletedMenuOption
						.equalsIgnoreCase(option[0])) { // Add Text
					editMessage(smsText);
					isOptionSccreen = false;
				} else if (seletedMenuOption
						.equalsIgnoreCase(option[1])) { // Text Option
					// if user select text option
					if (activeText != null) {
						// With a fixed active text this shows an alert; with no active text
						// nothing happens and the popup stays open.
						if (activeText.isFixed()) {
							Constants.showAlert("No Active Message On Screen");
						} else {
							popupMenu.createPopUp("", textOption, 0,
									screenHeight);
						}
					}
				} else if (seletedMenuOption
						.equalsIgnoreCase(option[2])) { // Send Button
					if (screen == prevScreen) {
						// myPaint blocks until painting is finished, and the screenshot is taken
						// while overlays are hidden.
						screenshotTime = true;
						myPaint();
						screenImage = getScreenShot();
						screenshotTime = false;
						ApplicationMidlet.midlet.callSmsNumber(smsText);

					}
					isOptionSccreen = false;
				} else if (seletedMenuOption.equalsIgnoreCase(option[3])) { // Cancel
					isOptionSccreen = false;
				} else if (seletedMenuOption
						.equalsIgnoreCase(textOption[0])) { // Color
					popupMenu
							.createPopUp("", colorOption, 0, screenHeight);

				} else if (seletedMenuOption
						.equalsIgnoreCase(textOption[1])) { // Font
					popupMenu.createPopUp("", fontOption, 0, screenHeight);

				} else if (seletedMenuOption.equalsIgnoreCase("Red")) {
					if (activeText != null) {

						activeText.setColor(0xff0000);
					}
				} else if (seletedMenuOption.equalsIgnoreCase("Blue")) {
					if (activeText != null) {

						activeText.setColor(0x0000ff);
					}
				} else if (seletedMenuOption.equalsIgnoreCase("Yellow")) {
					if (activeText != null) {

						activeText.setColor(0xffff00);
					}

				} else if (seletedMenuOption.equalsIgnoreCase("Green")) {
					if (activeText != null) {

						activeText.setColor(0x008000);
					}

				} else if (seletedMenuOption.equalsIgnoreCase("Pink")) {
					if (activeText != null) {

						activeText.setColor(0xF51287);
					}

				} else if (seletedMenuOption.equalsIgnoreCase("Bold")) {
					if (activeText != null) {

						activeText.setFont(bold_font);
					}

				} else if (seletedMenuOption.equalsIgnoreCase("Plain-Italic")) {
					if (activeText != null) {

						activeText.setFont(plain_italic_font);
					}

				} else if (seletedMenuOption.equalsIgnoreCase("Bold-Large")) {
					if (activeText != null) {

						activeText.setFont(bold_large_font);
					}

				} else if (seletedMenuOption
						.equalsIgnoreCase("Small-Underline")) {
					if (activeText != null) {

						activeText.setFont(underline_font);
					}

				} else if (seletedMenuOption
						.equalsIgnoreCase("Large-Underline")) {
					if (activeText != null) {

						activeText.setFont(underline_font_large);
					}

				}

			}

		}

			break;
		case Constants.UP_KEY: {

			if (!isOptionSccreen) {
				if (screen == prevScreen) {

					if (isScrollable) {
						// Moves the text down by 5 pixels per press until msgYcord reaches the box
						// top; after that UP selects the top banner.
						if (msgYcord < ((screenHeight / 2) - (messageBoxHeight / 2))) {

							msgYcord = msgYcord + 5;
							isBottamSelected = false;
							isTopSelected = false;
						} else {
							isBottamSelected = false;
							isTopSelected = true;
						}
					} else {

						if (topAdd != null) {
							isBottamSelected = false;
							isTopSelected = true;
						}
					}
				}
			}

		}
			break;
		case Constants.DOWN_KEY: {

			if (!isOptionSccreen) {
				if (screen == prevScreen) {
					// Without scrolling, DOWN selects the bottom banner when one is loaded.
					if (isScrollable == false) {
						if (bottomAdd != null) {
							isBottamSelected = true;
							isTopSelected = false;
						}
					} else {

					}
				}
			}

			
		}
			break;

		case Constants.LEFT_KEY:

			break;
		case Constants.RIGHT_KEY:

			break;

		}
		// The list sees every key on the list screen, including the soft keys the switch has
		// already handled.
		if (customList != null)
			if (screen == listScreen)
				customList.keyPressed(keyCode);

		if (popupMenu != null) {
			if (isOptionSccreen)
				popupMenu.keyPressed(keyCode);

		}
		// Every key press ends in a blocking repaint.
		myPaint();
	}

	/**
	 * Opens an empty editor with a 1000-character limit and no input constraints; the typed text
	 * comes back through commandAction.
	 */
	private void editMessage(String SMS) {
		textBox = new TextBox("Edit", "", 1000, 0);

		cmdOk = new Command("Ok", Command.OK, 1);
		cmdBack = new Command("Back", Command.BACK, 2);

		textBox.addCommand(cmdOk);
		textBox.addCommand(cmdBack);
		textBox.setCommandListener(this);

		ApplicationMidlet.display.setCurrent(textBox);
	}

	/**
	 * Reads the resource one byte at a time, turning each byte into a String with the platform
	 * default encoding; an IOException makes it return an empty string.
	 */
	private String loadTextFiles() { // methode will load data from form text
										// file
		String strF = "";
		try {
			InputStream is = getClass().getResourceAsStream("/sms.txt");
			StringBuffer str = new StringBuffer();
			byte b[] = new byte[1];
			while (is.read(b) != -1) {
				str.append(new String(b));
			}
			is.close();
			strF = str.toString().trim();

		} catch (IOException e) {
			System.out.println("Error in file reading");
			e.printStackTrace();
		}
		return strF;
	}

	/**
	 * Collects the text between each '{' and the next '}' and ignores text outside braces. "{Hi
	 * there}{Good morning to you all, friends}" gives full entries "Hi there" and "Good morning to
	 * you all, friends" and titles "Hi there" and "Good morning to you al". The 22-character test
	 * uses the untrimmed text, and a '{' with no closing '}' adds nothing.
	 */
	public void listtext(String str) {
		char chars[] = str.toCharArray();
		StringBuffer entryText = new StringBuffer();
		int start = 0;

		for (start = 0; start < chars.length; start++) {
			if (chars[start] == '{') {
				for (int end = start + 1; end < chars.length; end++) {
					if (chars[end] != '}') {
						entryText.append(chars[end]);

					} else {
						end++;
						String entry = entryText.toString();

						entryText.delete(0, entryText.length());
						IMyListFull.addElement(entry.trim());
						if (entry.length() > maxCharInLine) {
							iMyList.addElement(entry
									.substring(0, maxCharInLine).trim());
						} else {
							iMyList.addElement(entry.trim());
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * serviceRepaints waits for paint to finish, which the screenshot code depends on.
	 */
	public void myPaint() {
		repaint();
		serviceRepaints();
	}

	/**
	 * Shared by both ad sources, so their results take turns between the top and bottom slots.
	 */
	private int count = 1;

	/**
	 * Odd count fills the top slot and even fills the bottom; vectors with fewer than two elements
	 * are ignored, but count still advances, so the next result goes to the other slot.
	 */
	public void adsReceived(Vector vector) {
		try {
			System.out.println("adsReceived " + vector);
			if (vector != null) {
				if (vector.size() >= 2) {
					if (count % 2 != 0) {
						topAdd = (Image) vector.elementAt(0);
						topAddURL = (String) vector.elementAt(1);

						System.out.println("topAddURL recive " + topAddURL);
					} else {
						bottomAdd = (Image) vector.elementAt(0);
						bottomAddURL = (String) vector.elementAt(1);

						System.out.println("bottomAddURL recive "
								+ bottomAddURL);
					}
				}
			}
			myPaint();
			count++;
		} catch (Exception ex) {

		}
	}

	/**
	 * Errors are dropped; the next attempt comes from the 30-second loop.
	 */
	public void adsReceivedError(int i) {
	}

	/**
	 * Any touch turns on touch mode and makes the text under the finger active, or none when it
	 * misses, so dragging empty space moves nothing. Button zones are checked first, and the
	 * add-text and back zones return early.
	 */
	protected void pointerPressed(int x, int y) {
		MainCanvas.isTouchEnable = true;
		activeText = getCurrentObject(x, y);

		if (x > (screenWidth - addText.getWidth()) && y < (addText.getHeight())
				&& screen == prevScreen) {
			editMessage(smsText);
			isOptionSccreen = false;
			return;
		}

		if (this.customList != null && this.screen == listScreen
				&& y < screenHeight - backButton.getHeight()) {
			this.customList.pointerPressed(x, y);
		}
		// if user touch on screen option
		if (x > screenWidth - backButton.getWidth()
				&& y > screenHeight - backButton.getHeight()) {
			System.out.println(" Touch On Back Button screen " + screen);
			if (screen == prevScreen) {
				isBottamSelected = false;
				isTopSelected = false;
				screen = listScreen;
			} else if (screen == listScreen) {
				isBottamSelected = false;
				isTopSelected = false;
				ApplicationMidlet.midlet.callFrameListCanvas();
			}
			return;

		} else if (screen == prevScreen && x > 0 && x < SendButton.getWidth()
				&& y > screenHeight - SendButton.getHeight()) {
			// if user touch on Send screen option
			System.out.println(" Touch On Send Button ");
			screenshotTime = true;
			myPaint();
			screenImage = getScreenShot();
			screenshotTime = false;
			ApplicationMidlet.midlet.callSmsNumber(smsText);

		}

		// The top banner's touch area stops short of the add-text button, which shares the
		// top-right corner. The list's banners are the list's own.
		if (screen == prevScreen && topAdd != null && y > 1 && y < (topAdd.getHeight())
				&& x > ((screenWidth / 2) - (topAdd.getWidth() / 2))
				&& x < (screenWidth - addText.getWidth())) {
			midlet.iOpenUrl(topAddURL);
		}

		// Uses bottomAddCord from the last paint and excludes the back button column, so touching
		// the button never opens the banner.
		if (screen == prevScreen && bottomAdd != null
				&& y > (screenHeight - (bottomAddCord + bottomAdd.getHeight()))
				&& y < (screenHeight - (bottomAddCord))
				&& x > ((screenWidth / 2) - (bottomAdd.getWidth() / 2))
				&& x < ((screenWidth / 2) + (bottomAdd.getWidth() / 2))
				&& x < (screenWidth - (backButton.getWidth()))) {
			midlet.iOpenUrl(bottomAddURL);
		}

		myPaint();
	}

	

	protected void pointerReleased(int x, int y) {
		MainCanvas.isTouchEnable = true;
		if (this.customList != null) {
			if (this.screen == listScreen) {
				this.customList.pointerReleased(x, y);
			}
		}

		myPaint();

	}

	/**
	 * The active text's origin jumps to the pointer position, not by the drag distance.
	 */
	protected void pointerDragged(int x, int y) {
		MainCanvas.isTouchEnable = true;
		if (this.customList != null) {
			if (this.screen == listScreen) {
				this.customList.pointerDragged(x, y);
			}
		}
		dragText(x, y);
		myPaint();

	}

	/**
	 * Text object that takes colour, font and movement changes; set by showMessageBox and by
	 * pointerPressed.
	 */
	AddText activeText;

	/**
	 * Hit box starts at the object's origin, as wide as "Enter To Fix on poistion" in the small
	 * font and two lines tall. The first match in insertion order wins, although painting puts
	 * later objects on top.
	 */
	private AddText getCurrentObject(int x, int y) {
		int size = addTextVector.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				AddText addText = (AddText) addTextVector.elementAt(i);
				System.out.println("pointerDragged Text x " + x + "         "
						+ y + "   " + addText.xCord + "          "
						+ addText.yCord);

				if (x > addText.xCord
						&& x < addText.xCord
								+ (font.stringWidth("Enter To Fix on poistion"))
						&& y > addText.yCord
						&& y < addText.yCord + (2 * font.getHeight())) {
					return addText;
				}
			}
		}

		return null;
	}

	private void dragText(int x, int y) {
		if (activeText != null) {
			activeText.xCord = x;
			activeText.yCord = y;
		}
	}

	/**
	 * Back returns to this canvas unchanged; OK passes the typed text to showMessageBox, which
	 * adds a new text object only when it is not empty.
	 */
	public void commandAction(Command c, Displayable d) {

		if (c == cmdBack) {

			ApplicationMidlet.display.setCurrent(this);
		} else if (c == cmdOk) {
			showMessageBox(textBox.getString());
			ApplicationMidlet.display.setCurrent(this);
		}
	}

	public void moveText() {
		// Only an unfixed active text moves, and never while a popup is open.
		// The held arrow key gives the direction.
		if (this.activeText!=null && !this.activeText.isFixed()	&& !isOptionSccreen) {
			if (movementNumber == Constants.UP_KEY) {
				this.activeText.moveUp();
			} else if (movementNumber == Constants.DOWN_KEY) {
				this.activeText.moveDown();
			} else if (movementNumber == Constants.RIGHT_KEY) {
				this.activeText.moveRight();
			} else if (movementNumber == Constants.LEFT_KEY) {
				this.activeText.moveLeft();
			}
			this.myPaint();
		}
			
	}
}
