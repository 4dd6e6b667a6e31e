/*
 * Full-screen catalogue menu. It loads five thumbnails, /thumb/1.png to /thumb/5.png, and builds
 * one ImageBean per Constants.item entry. An entry is free when its id is empty or when the record
 * store holds "Buy" under its name. The names and thumbnails go to a CustomCanvasList, which draws
 * the list and handles navigation. The right soft key, or a tap on the bottom-right back-button
 * area, returns to the main canvas.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FrameListScreen extends Canvas {

	/**
	 * The array length sets how many entries are loaded, one per name in Constants.item.
	 */
	Image[] ThumbImg = new Image[5];

	Image backButton;
	CustomCanvasList customList;

	private int screenWidth, screenHeight;
	public static boolean isPurchasedImage = false;
	ApplicationMidlet midlet;
	
	
	
	/**
	 * Static, and replaced by every constructor, so it holds the beans of the most recently built
	 * screen.
	 */
	public static Vector imageVector = new Vector();

	public FrameListScreen(ApplicationMidlet mid) {

		setFullScreenMode(true);
		midlet = mid;
		screenWidth = getWidth();
		screenHeight = getHeight();

		imageVector = new Vector();

		ImageBean imageBean;
		try {

			for (int i = 0, j = 1; i < ThumbImg.length; i++, j++) {

				String Name = "/thumb/" + j + ".png";
				System.out.println("FrameListScreen " + Name);

				ThumbImg[i] = Image.createImage(Name);
				imageBean = new ImageBean();
				imageBean.setImageName(Constants.item[i]);

				// Entries with an empty id are always free; the others depend on a purchase mark
				// kept in the record store.
				if (Constants.item_id[i].length() == 0) {

					imageBean.setIsFreeImage(true);
				} else {

					String RMSValue = Configuration.Get(Constants.item[i]);
					if (RMSValue.equalsIgnoreCase("Buy")) {

						imageBean.setIsFreeImage(true);
					} else {

						imageBean.setIsFreeImage(false);
					}
				}

				imageVector.addElement(imageBean);
			}
			
			backButton =  Image.createImage("/back.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		customList = new CustomCanvasList(screenWidth, screenHeight);
		customList.CreateList("List", Constants.item, screenWidth, screenHeight, "LEFT",
				"Right", ThumbImg);
	}

	protected void paint(Graphics g) {
		customList.paint(g);
	}

	protected void keyPressed(int keyCode) {
		

		switch (keyCode) {

		case Constants.RIGHT_SOFT_KEY:
			midlet.callMainCanvas();
			break;

		}

		// The list sees every key, including the right soft key, even after the screen has been
		// switched.
		customList.keyPressed(keyCode);
		myPaint();
	

	}

	

	protected void pointerPressed(int x, int y) {
		customList.pointerPressed(x, y);
		
		// A tap inside the bottom-right rectangle the size of the back image behaves like the
		// right soft key.
		if(x > (screenWidth-backButton.getWidth()) && y> (screenHeight-backButton.getHeight())){
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
		myPaint();
	}

	protected void pointerDragged(int x, int y) {
		// Any drag turns on touch mode, which makes AddText stop drawing its fix prompt.
		MainCanvas.isTouchEnable = true;
		if (customList != null) {

			customList.pointerDragged(x, y);

		}
		myPaint();
	}

	/**
	 * serviceRepaints makes the repaint finish before the event handler returns.
	 */
	private void myPaint() {
		repaint();
		serviceRepaints();
	}
}
