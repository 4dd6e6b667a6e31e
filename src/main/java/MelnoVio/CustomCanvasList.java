/*
 * Draws a scrollable list of text rows, optionally with thumbnails, between a top and a bottom
 * advertisement banner. It also has a small pop-up list mode and an overlay "support" panel with
 * Go and Skip buttons. The constructor loads and scales images, fetches a banner at once, then
 * starts a thread that refetches every 30 seconds. Fetched banners overwrite the static
 * topAdd/bottomAdd images and URLs. CreateList must run before paint or key handling, since it
 * sets the rows, row pitch, visible count and start position. Pointer events are turned into the
 * same key codes that keyPressed uses to move the selection and scroll.
 */
package MelnoVio;

import InneractiveSDK.IADView;

import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements AdsObserver so GetAds can deliver banners through adsReceived. It does not extend
 * Canvas, so paint, keyPressed, sizeChanged and the pointer methods run only when another object
 * calls them.
 */
public class CustomCanvasList implements AdsObserver{
	private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	private Font boldFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);	
	public static Font BoldLarge = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_LARGE);
	public static Font PlainMedium = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	public static Font BoldMedium = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	
	/**
	 * Row labels set by CreateList; their count drives painting, hit-testing and wrap-around.
	 */
	private String[] itemList;
	/**
	 * Index into popUpList while isPopUp is true, otherwise into itemList.
	 */
	public int selectedItem = 0;
	public int imageHeight = 0;
	public String selectedString = "";
	
	private String title = " ";
	private String rightSoftKey = " ";
	private String leftSoftKey = " ";
	/**
	 * How many rows may be selected before the list starts to scroll; derived in CreateList.
	 */
	private int noOfItem = 0;	
	/**
	 * Y of row 0; each scroll step adds or subtracts one imageHeight.
	 */
	private int globalYCord = 0;
	private boolean isPopUp = false;
	int height;
	int width;
	int fH = 0;
	/**
	 * Number of rows scrolled off the top, which is also the index of the first row shown.
	 */
	int tY = 0;
	int listTop = 0;
	int listLeft = 0;
	private String[] popUpList;
	private int popUpX = 0;
	private int popUpY = 0;
	private String popUpTitle = "";
	private String string = "";
	private int popUpListNo = 0;
	private int stringWidth = 0;
	private Image selImg;	
	private Image unselImg;
	private int screenWidth;
	private int screenHeight;

	public GetAds getAds = null;
	boolean isTopSelected;
	boolean isBottamSelected;
	/**
	 * Static banners shared with the ad threads; a null image is reloaded from resources by the
	 * draw methods.
	 */
	public static   Image topAdd ;
	public static   Image bottomAdd ;
	public static Image backButton;
	public static Image background;
	public static String topAddURL="";
	public static String bottomAddURL="";
	public static int headerFooterColor =0x009900;
	/**
	 * Only read in this class; at 1000 it sets the list clip height and lets paint request a
	 * supportCanvas repaint.
	 */
	private int lastShowYcord=1000;
	private int touchYCord=0;
	private boolean isSupportGoSelect=true;
	private boolean supportSkipSelect=false;
	public boolean isSupportScreen=false;
	private String [] helpUSArry;
	Image[] ThumbImg;
	/**
	 * Set once adsReceived gets a real top image; the support panel is only offered after that.
	 */
	private boolean isReadAddComing=false;
	/**
	 * Bottom of the support panel text, written by supportScreen and used by pointerPressed to
	 * hit-test Go and Skip; it starts at 200 for the first panel drawn.
	 */
	private int supportEndYCord=200; 
	public static int selectedFrame = 0;
	public static ImageBean globelImageBean = null;
	public static String selectedId ="";
	private ScrollableTextFieldExt field;
	
	public CustomCanvasList(int canvasWidth, int canvasHeight)
	{
		// An IOException stops the remaining loads in this block, so every image after the failing
		// one stays null.
		try 
		{
			screenWidth=canvasWidth;
			screenHeight=canvasHeight;
			getAds=new GetAds(ApplicationMidlet.midlet, ConfigValue.SmIdint, 240, 320, ConfigValue.OnOffPath, this);
				
			backButton = Image.createImage("/back.png");
			// Height given to row and banner images: the value from
			// getPercentage(canvasHeight,10), capped at 40.
			int tenPer=Constants.getPercentage(canvasHeight,10);
			if(tenPer>40)
				tenPer=40;
				background = Image.createImage("/background.png");
			// Scaled to the screen unless it is 240x320, the image's own size.
			if((screenWidth != 240)  || (screenHeight != 320))
				{
					background=CommanFunctions.scale(background,screenWidth,screenHeight);
				}	
				selImg =Image.createImage("/selected.png");
				selImg=Constants.scale(selImg,canvasWidth,tenPer);
				unselImg =Image.createImage("/unselected.png");
				unselImg=Constants.scale(unselImg,canvasWidth,tenPer);
				topAdd = Image.createImage("/topadd.png");
				topAdd = Constants.scale(topAdd, screenWidth-20, tenPer);
				
				bottomAdd = Image.createImage("/bottamad.png");
				bottomAdd = Constants.scale(bottomAdd, screenWidth-20, tenPer);
				
		} catch (IOException ex) 
		{
			ex.printStackTrace();
		}
		// The scrolling field shows the help text on screens 176 pixels wide or less; helpUSArry
		// holds the same text pre-wrapped for wider screens.
		field	= new ScrollableTextFieldExt();
		field.setWidthHeight(screenWidth - 20, screenHeight-50);
		field.setText(Constants.HelpUS);
		helpUSArry= Constants.getTextRows(Constants.HelpUS,font , screenWidth - 20);
		// One fetch now, then one every 30 seconds from the timer thread.
		getAdd();
		advertisementTimer();
	}
	 
	/**
	 * call on size changed
	 */
	protected void sizeChanged(int w, int h) 
	{
		// Only the stored size changes; images scaled in the constructor keep their old size.
		screenWidth=w;
		screenHeight=h;
	}
	
	private void getAdd() 
	{
		// Picks the banner source: GetAds, which answers through adsReceived, when checkAdd
		// matches pasString ignoring case, otherwise the inner thread.
		if(ApplicationMidlet.checkAdd.equalsIgnoreCase(ApplicationMidlet.pasString))
			getAds.getAdsBannerInThread();
		else
			getAddFromInner();
	}
	
	private void getAddFromInner() 
	{
		new Thread (new Runnable() {

			public void run() {
				try
				{
					// count is shared with adsReceived and is incremented first, so the parity
					// alternates the target. From count 1 it becomes 2, even, so the top banner is
					// replaced.
					count++;
					if(count%2==0){
						Vector banner= IADView.getBannerAdData(ApplicationMidlet.midlet);
						if(banner!=null){
							topAdd=(Image)banner.elementAt(0);
							System.out.println("topAdd  "+topAdd.getHeight());
							topAddURL=(String)banner.elementAt(1);
						}
					}else{
						Vector banner= IADView.getBannerAdData(ApplicationMidlet.midlet);
						if(banner!=null){
							bottomAdd=(Image)banner.elementAt(0);
							bottomAddURL=(String)banner.elementAt(1);
						}
					}
				}catch (Exception e) 
				{
				}
			}}).start();
	}
    private void advertisementTimer() 
	{
    	
		new Thread (new Runnable()
		{

			public void run() 
			{
				try
				{
					// Endless loop; the thread ends only if the sleep is interrupted.
					while(true){
					Thread.sleep(30000);
					getAdd();
				}
				
				}catch (InterruptedException ex) 
				{
					ex.printStackTrace();
				}
			}}).start();
	}
	public void createPopUp(String title,String[] list , int x , int y)
	{
		// Switches paint and keyPressed to pop-up mode; CreateList switches back.
		isPopUp = true;
		popUpList = list;
		popUpTitle = title;
		popUpX = x;
		popUpY = y;
		popUpListNo = popUpList.length;		
		for(int i = 0 ; i < popUpListNo; i++)
		{			
			if(popUpList[i].length() > stringWidth)
			{
				stringWidth = popUpList[i].length();
				string = popUpList[i];
			}
		}
		
		if(stringWidth < popUpTitle.length())
		{
			stringWidth = popUpTitle.length();
			string = popUpTitle;
		}
		stringWidth = popUpTitle.length() + 8;
		string = popUpTitle + "        ";
		selectedItem = 0;
	}
	
	/**
	 * items must hold at least one entry, because items[0] is printed, and so must imgItem when
	 * given, because ThumbImg[0] sets the pitch.
	 */
	public void CreateList(String t,String [] items,int wid ,int hei , String left , String right,Image[] imgItem)//Scrren width and height
	{
		System.out.println("CreateList   "+items[0]);
		isPopUp = false ;
		title=t;
		itemList = items;
		ThumbImg=imgItem;
		width = wid;
		height = hei;
		rightSoftKey = right;
		leftSoftKey = left;	
		fH = font.getHeight();
		// Row pitch comes from the unselected row image, or from the first thumbnail when there
		// are thumbnails, plus 5.
		if(ThumbImg==null)
			imageHeight =unselImg.getHeight()+5;
		else
			imageHeight =ThumbImg[0].getHeight()+5;
		// Row backgrounds shorter than the pitch are rescaled to pitch minus 1, so the rows touch.
		if(selImg.getHeight()<imageHeight)
		{
			selImg=Constants.scale(selImg,width,imageHeight-1);
			unselImg=Constants.scale(unselImg,width,imageHeight-1);
		}
		listTop = height/8;
		imageHeight +=3;
		// Rows that fit below the list top, minus one. Example: height 320, thumbnail 40 gives
		// pitch 40+5+3=48, listTop 40, (320-40)/48=5, so noOfItem is 4.
		noOfItem = (height-listTop)/imageHeight;
		noOfItem--;
		selectedItem  = 0;
		listLeft = 0;
		// Centres the list vertically but never starts above listTop. Example: 3 items, pitch 48,
		// height 320 gives 160-(48+48)=64.
		globalYCord = height/2-(imageHeight*(itemList.length/2)+imageHeight);
		if(globalYCord<listTop)
			globalYCord=listTop;
		tY=0;
	}
	
	public void paint(Graphics g) 
	{
		try
		{
			if(isPopUp)
			{
				g.setFont(boldFont);
				g.setColor(0);
				// Pop-up rows stack upward so the last row ends at popUpY, with the title one row
				// above. Example: font height 15, 3 items, popUpY 200 puts the title at 140 and
				// the rows at 155, 170 and 185.
				g.drawString(popUpTitle, popUpX, popUpY-(font.getHeight()*(popUpListNo+1)), Graphics.TOP  | Graphics.LEFT);
				int n = popUpY -( font.getHeight()*popUpListNo);
				
				for(int i = 0; i < popUpList.length ; i++)
				{			
					if(selectedItem == i)
					{
						g.setColor(0X1BE32B);
						g.fillRect(popUpX, n + (i*font.getHeight()),  screenWidth, font.getHeight());
						g.setColor(0XFFFFFF);
						g.drawString(popUpList[i],popUpX, n + (i*font.getHeight()), Graphics.TOP  | Graphics.LEFT);
						// selectedString is updated here during painting, not in keyPressed.
						selectedString = popUpList[i];
					}
					else
					{
						g.setColor(0XC3C3C3);
						g.fillRect(popUpX, n + (i*font.getHeight()),  screenWidth, font.getHeight());
						g.setColor(0X000000);
						g.drawString(popUpList[i],popUpX, n + (i*font.getHeight()), Graphics.TOP  | Graphics.LEFT);
					}
					
				}
				g.setFont(font);
			}
			
			else if(!isPopUp)
			{
				g.setFont(font);
				
				g.setColor(0,102,255);
				g.fillRect(0, 0, width, height);
				// The background is centred on the stored screen size, while the fill uses the
				// size given to CreateList.
				g.drawImage(background,screenWidth/2,screenHeight/2,Graphics.HCENTER|Graphics.VCENTER);
				
				this.drawHeader(g, title);
				
				// The clip starts at the list top, so rows scrolled above it are hidden.
				// The height is 990 while lastShowYcord holds 1000.
				g.setClip(listLeft,listTop,width,lastShowYcord-10);
				for(int i = 0; i < itemList.length ; i++)
				{
					{
						if(selectedItem == i)
						{
							if(selImg != null )
							{
								// Row i sits at globalYCord plus i pitches, so scrolling only has
								// to change globalYCord.
								g.drawImage(selImg,screenWidth/2, globalYCord+(imageHeight)*i,Graphics.TOP  | Graphics.HCENTER);
							}
							
							if(ThumbImg!=null && ThumbImg[i]!=null)
							{
								g.setColor(0xffffff);
								// White frame one pixel wider than the thumbnail on each side.
								g.fillRect(9,globalYCord+(imageHeight)*i+1,ThumbImg[i].getWidth()+2,ThumbImg[i].getHeight()+2);
								g.drawImage(ThumbImg[i],10,globalYCord+(imageHeight)*i+2,Graphics.TOP  | Graphics.LEFT);
								g.setColor(255,255,255);
								g.setFont(BoldMedium);
								// The label starts a sixth of the pitch below the row top, just
								// right of the thumbnail.
								g.drawString(itemList[i], 15+ThumbImg[i].getWidth(),globalYCord+imageHeight*i+imageHeight/6, Graphics.TOP  | Graphics.LEFT);
							
								g.setFont(font);
							}else
							{
								g.setColor(255,255,255);
								g.setFont(BoldMedium);
								g.drawString(itemList[i], 15,globalYCord+imageHeight*i+imageHeight/6, Graphics.TOP  | Graphics.LEFT);
								g.setFont(font);
							}
														
						}
						else
						{	
							if(unselImg != null) 
							{
								g.drawImage(unselImg,screenWidth/2, globalYCord+(imageHeight)*i,Graphics.TOP  | Graphics.HCENTER);
							}
							if(ThumbImg!=null && ThumbImg[i]!=null)
							{
								g.setColor(0xffffff);
								g.fillRect(9,globalYCord+(imageHeight)*i+1,ThumbImg[i].getWidth()+2,ThumbImg[i].getHeight()+2);
								g.drawImage(ThumbImg[i],10,globalYCord+(imageHeight)*i+2,Graphics.TOP  | Graphics.LEFT);
								g.setFont(PlainMedium);
								g.setColor(0,0,0);
								g.drawString(itemList[i], 15+ThumbImg[i].getWidth(),globalYCord+imageHeight*i+imageHeight/6, Graphics.TOP  | Graphics.LEFT);
							}else
							{
								g.setFont(PlainMedium);
								g.setColor(0,0,0);
								g.drawString(itemList[i], 15,globalYCord+imageHeight*i+imageHeight/6, Graphics.TOP  | Graphics.LEFT);
							}
						}
					}
					
					if(i==noOfItem-1 && lastShowYcord==1000)
					{
						SMSListCanvas.supportCanvas.repaint();
						
					}
				}
				// The clip is reset before the footer so the bottom banner is not cut off by the
				// list clip.
				g.setClip(0,0,width,height);
				this.drawFooter(g, leftSoftKey, rightSoftKey);
			}
		}catch (Exception e) {}
		if(MainCanvas.isTouchEnable)
			g.drawImage(backButton, width,height, Graphics.BOTTOM|Graphics.RIGHT);
		// The support overlay is drawn last so it covers the list.
		if(topAdd!=null && isSupportScreen)
		{
			supportScreen(g);
		}
	}
	
	int topAddCord;
	private void drawTopAdd(Graphics g,int cor)
	{
		// Stored so the banner's position is kept after drawing.
		topAddCord=cor;
		// When no banner exists, the default image is reloaded and nothing is drawn this frame.
		if(topAdd!=null)
			{
				if(isTopSelected)
				{
					g.setColor(150,200,000);
					// The highlight extends two pixels above and below the banner.
					g.fillRect(0,topAddCord-2,screenWidth,topAdd.getHeight()+4);
				}
				g.drawImage(topAdd, screenWidth/2,topAddCord+1, Graphics.TOP|Graphics.HCENTER);
			}else
				{
					int tenPer=Constants.getPercentage(screenHeight,10);
					if(tenPer>40)
						tenPer=40;
					try
					{	
						topAdd = Image.createImage("/topadd.png");
						topAdd = Constants.scale(topAdd, screenWidth-20, tenPer);
					} catch (IOException ex) 
					{
						ex.printStackTrace();
					}
				}
	}
	int bottomAddCord;
	private void drawBottomAdd(Graphics g,int cord)
	{
		// cord is measured up from the screen bottom; the banner is anchored by its bottom edge.
		bottomAddCord=cord;
		if(bottomAdd!=null)
		{
			if(isBottamSelected)
			{
				g.setColor(150,200,000);
				g.fillRect(0,screenHeight-(bottomAdd.getHeight()+cord+2),screenWidth,bottomAdd.getHeight()+4);
			}
			g.drawImage(bottomAdd,screenWidth/2,screenHeight-cord, Graphics.BOTTOM|Graphics.HCENTER);
		}else
		{
			int tenPer=Constants.getPercentage(screenHeight,10);
			if(tenPer>40)
				tenPer=40;
			try
			{	
				bottomAdd = Image.createImage("/bottamad.png");
				bottomAdd = Constants.scale(bottomAdd, screenWidth-20,tenPer);
			} catch (IOException ex) 
			{
				ex.printStackTrace();
			}
		}
	}
	
	private void supportScreen(Graphics g)
	{
		if(screenWidth>176)
		{
			g.setColor(0);
			// Black box from half height minus 100 down to 50 below the previous frame's
			// supportEndYCord, with a white inset of 2 pixels. Example: 240x320 with the initial
			// 200 gives a top of 60 and a height of 190.
			g.fillRect(5, (screenHeight/2-100), screenWidth-10,(supportEndYCord+50)-(screenHeight/2-100));
			g.setColor(0XFFFFFF);
			g.fillRect(7, (screenHeight/2-98), screenWidth-14,(supportEndYCord+46)-(screenHeight/2-98));
		}else
			{
				g.setClip(0,0,screenWidth, screenHeight);
				g.setColor(0);
				g.fillRect(1, 10, screenWidth-2,(screenHeight-20));
				g.setColor(0XFFFFFF);
				g.fillRect(3, 12, screenWidth-6,(screenHeight-24));
				g.setClip(0,0,screenWidth, screenHeight);
			}
			g.drawImage(topAdd, screenWidth/2, screenHeight/2-90, Graphics.TOP|Graphics.HCENTER);
			
		g.setColor(0);
		g.setFont(font);
		// Text starts 5 pixels below the banner, which is drawn 90 above the centre.
		int cord=screenHeight/2-85+topAdd.getHeight();
		if(screenWidth>176)
		{
			for(int i=0;i<helpUSArry.length;i++)
			{
				g.drawString(helpUSArry[i], screenWidth/2,cord,Graphics.TOP|Graphics.HCENTER);
				cord=cord+font.getHeight()+2;
			}
			// Recorded for the next frame's box height and for the touch hit-test.
			supportEndYCord=cord;
		}
		else
		{
			g.translate(5, 10);
			field.paint(g);
			g.translate(-5, -10);
			// On narrow screens the buttons sit 50 pixels above the bottom.
			cord=supportEndYCord=screenHeight-50;
		}
		
		g.setClip(0,0,screenWidth, screenHeight);
		// Buttons are 60 pixels wide above 128 pixels of screen width, otherwise 50. Go is at the
		// left and Skip 12 pixels from the right edge.
		if(screenWidth>128)
		{
			if(isSupportGoSelect)
			{
				g.setColor(0XFF00FF);
				g.fillRect(10, cord+5,60,25);
				g.setColor(0XFFFFFF);
				g.drawString("Go",15, cord+8, 0);
			}else
				{
					g.setColor(0);
					g.drawRect(10, cord+5,60,25);
					g.drawString("Go",15, cord+8, 0);
				}
			
			if(supportSkipSelect)
			{
				g.setColor(0XFF00FF);
				g.fillRect(screenWidth-72, cord+5,60,25);
				g.setColor(0XFFFFFF);
				g.drawString("Skip",screenWidth-67, cord+8, 0);
			}else
				{
					g.setColor(0);
					g.drawRect(screenWidth-72, cord+5,60,25);
					g.drawString("Skip",screenWidth-67, cord+8, 0);
				}
			
		}else
			{
				if(isSupportGoSelect)
				{
					g.setColor(0XFF00FF);
					g.fillRect(10, cord+5,50,25);
					g.setColor(0XFFFFFF);
					g.drawString("Go",15, cord+8, 0);
				}else
					{
						g.setColor(0);
						g.drawRect(10, cord+5,50,25);
						g.drawString("Go",15, cord+8, 0);
					}
				
				if(supportSkipSelect)
				{
					g.setColor(0XFF00FF);
					g.fillRect(screenWidth-62, cord+5,50,25);
					g.setColor(0XFFFFFF);
					g.drawString("Skip",screenWidth-57, cord+8, 0);
				}else
					{
						g.setColor(0);
						g.drawRect(screenWidth-62, cord+5,50,25);
						g.drawString("Skip",screenWidth-57, cord+8, 0);
					}
				
			}
	}
	public void drawHeader(Graphics g,String text)
	{
		g.setFont(boldFont);
		// The header is the top banner drawn at y 0.
		drawTopAdd(g,0);
		g.setFont(font);
	}
	
	public void drawFooter(Graphics g,String lsk,String rsk)
	{
		// The default one-space soft key labels have length 1, so the bottom banner is drawn only
		// when a longer label was given.
		if(lsk.length()>1 || rsk.length()>1)
		{
			g.setColor(headerFooterColor);
			drawBottomAdd(g,0);
			g.setFont(font);
		}
	}
	
	private int supportScreenCounter=0;
	
	public void keyPressed(int keyCode)
	{
		// Any key but OK clears the banner highlights, so a highlighted banner can only be opened
		// by the very next OK.
		if(keyCode != Constants.OK_KEY)
		{
			isTopSelected=false;
			isBottamSelected=false;
		}
		
		if(isPopUp)
		{
			switch(keyCode){
			case Constants.DOWN_KEY:
				selectedItem++;				
	
				// Pop-up selection wraps at both ends.
				if(selectedItem > popUpList.length - 1 )
				{
					selectedItem = 0 ;
				}
			break;
			
			case Constants.UP_KEY:
				selectedItem--;
				if(selectedItem < 0)
				{
					selectedItem = popUpList.length - 1;
				}					
			break;
			}
			
		}
		else if(!isPopUp)
		{
			if(keyCode == Constants.UP_KEY)
			{
				if(!isSupportScreen)
				{
					selectedItem--;
					if(selectedItem < 0)
					{
						// Without a top banner, UP from the first row wraps to the last row and
						// scrolls the list so the last rows show. Example: 10 items with noOfItem
						// 4 move the list up 6 pitches and set tY to 6.
						if(topAdd==null){
							selectedItem = itemList.length-1;
							if(selectedItem >= noOfItem -1)
							{
								globalYCord-=(itemList.length-noOfItem)*imageHeight;
								tY=itemList.length-noOfItem;
							}
							isTopSelected=false;
							isBottamSelected=false;
						}else
						{
							// With a top banner, UP from the first row highlights the banner and
							// resets the list to its start.
							isTopSelected=true;
							selectedItem = 0;
							globalYCord = height/2-(imageHeight*(itemList.length/2)+imageHeight);
							if(globalYCord<listTop)
								globalYCord=listTop;
							tY=0;
						}
					}else
					{
						if(selectedItem < tY)
						{
							// Scrolling back only happens while the list is shifted above its top (listTop).
							if(globalYCord < listTop)
							{
								globalYCord += imageHeight;
								isTopSelected=false;
								isBottamSelected=false;
								tY--;
							}
						}
					}
				}else{
					if(screenWidth<=176){
						field.scrollUp();
					}
				}
					
			}else if(keyCode == Constants.DOWN_KEY)
			{
				if(!isSupportScreen)
				{
					
					selectedItem++;
					if(selectedItem > itemList.length-1)
					{
						// Without a bottom banner, DOWN past the last row wraps to the first. With
						// one, the banner is highlighted and the last row stays selected.
						if(bottomAdd==null){
							selectedItem = 0;
							globalYCord = height/2-(imageHeight*(itemList.length/2)+imageHeight);
							if(globalYCord<listTop)
								globalYCord=listTop;
							tY=0;
							isTopSelected=false;
							isBottamSelected=false;
						}else
							{
								isBottamSelected=true;
								selectedItem-=1;
							}
						
					}
					else 
					{
						// The list scrolls one pitch when the selection reaches noOfItem+tY.
						// Example: noOfItem 4 and tY 0 scroll on reaching index 4, leaving tY at
						// 1.
						if(selectedItem >= noOfItem+ tY)
						{
							globalYCord -= imageHeight;
							tY++;
							isTopSelected=false;
							isBottamSelected=false;
						}
					}	
				}else
					{
						if(screenWidth<=176)
						{
							field.scrollDown();
						}
					}
			
												
			}else if(keyCode == Constants.OK_KEY)
			{
				// On touch devices banners open only by tapping them, not by OK.
				if(isTopSelected && !MainCanvas.isTouchEnable)
				{
					if(topAdd!=null)
						ApplicationMidlet.midlet.iOpenUrl(topAddURL);
				}else if(isBottamSelected && !MainCanvas.isTouchEnable)
				{
					if(bottomAdd!=null)
					ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
				}else
					{
						// A list without thumbnails is a text list: OK shows the message text,
						// sometimes with the support panel first.
						if(ThumbImg == null)
						{
								supportScreenCounter++;
								// every third selection shows the support screen once a real ad has arrived
								if(topAdd!=null && !isSupportScreen && isReadAddComing  && supportScreenCounter%3==0)
							{
								isSupportScreen=true;
								}else if(isSupportScreen)
								{
									if(isSupportGoSelect){
										isSupportScreen=false;
										ApplicationMidlet.midlet.iOpenUrl(topAddURL);
										openDetailMessage();
										}
									else{
									isSupportScreen=false;
									openDetailMessage();
									}
								}else
								{
									openDetailMessage();
								}
						}else
						{
							// Card frames are numbered from 1, so row 0 loads 1.png from the
							// current folder.
							selectedFrame = selectedItem + 1;
							try
							{
								System.out.println("LoadingCanvas.folderName  "+LoadingCanvas.folderName);
								String path = "/cards/"+LoadingCanvas.folderName + "/" + selectedFrame + ".png";
								System.out.println("path   "+path);
								SMSListCanvas.selectedFrame = Image.createImage(path);
								SMSListCanvas.selectedFrame  = Constants.scale(SMSListCanvas.selectedFrame ,screenWidth, screenHeight);
								System.out.println("After Resize "+SMSListCanvas.selectedFrame.getHeight());
							}catch (Exception e) {
								
							}
							
							// A stored value of "Buy" for this item marks the frame as purchased
							// for FrameListScreen.
							String RMSValue  = Configuration.Get(Constants.item[selectedItem]);
							if(RMSValue.equalsIgnoreCase("Buy"))
							{
								FrameListScreen.isPurchasedImage = true;
							}
							else
							{
								FrameListScreen.isPurchasedImage = false;
							}
							// The selection is reset before switching screens, so the list starts
							// at the top next time.
							selectedItem = 0 ; 
							ApplicationMidlet.midlet.callSmsStoreCanvas();
						
						
						}
					}
					
				}else if(keyCode==Constants.RIGHT_KEY && isSupportScreen)
				{	
					// RIGHT and LEFT move the highlight between Skip and Go on the support panel.
					if(!supportSkipSelect)
					{
						isSupportGoSelect=false;
						supportSkipSelect=true;
					}
				}else if(keyCode==Constants.LEFT_KEY && isSupportScreen)
				{
					if(!isSupportGoSelect)
					{
						isSupportGoSelect=true;
						supportSkipSelect=false;
					}
				}else if(keyCode==Constants.RIGHT_KEY && !isSupportScreen)
				{
						// Outside the support panel, RIGHT highlights the top banner and LEFT the
						// bottom one; the flags were cleared above, so only one stays set.
						isTopSelected=true;
						isBottamSelected=false;	
				}else if(keyCode==Constants.LEFT_KEY && !isSupportScreen)
				{
						isTopSelected=false;
						isBottamSelected=true;	
				}else if(keyCode==Constants.EIGHT_KEY)//down
				   {
					
				   }
			     else if(keyCode==Constants.TWO_KEY)//up
				   {
					
				   }
		
		}
	}
	
	private void openDetailMessage() 
	{
		// Shows nothing when the index is past the end of IMyListFull.
		if(selectedItem <SMSListCanvas.IMyListFull.size()){
			String selectedText=SMSListCanvas.IMyListFull.elementAt(selectedItem).toString();
			System.out.println("selectedText "+selectedText);
			SMSListCanvas.supportCanvas.showMessageBox(selectedText);
		}
	}
	
	public String setStringLength(String str)
	{		
		// Longer strings keep 20 characters plus " ...". Example: 25 characters become 24.
		if(str.length() > 20)
			{
			str = str.substring(0,20);
			str = str + " ...";
			}
		return str;
	}

	private int count=1;
	public void adsReceived(Vector ads) 
	{
		try
		{
			System.out.println("adsReceived "+ads);
			if(ads!=null && ads.size()>=2)
			{
				// count starts at 1, so the first batch goes to the top banner and later batches
				// alternate.
				if(count%2!=0)
				{
					topAdd=(Image)ads.elementAt(0);
					if(topAdd!=null)
					{
						isReadAddComing=true;
						// Banners taller than 40 pixels are scaled to screen width minus 20 by 40.
						if(topAdd.getHeight()>40)
						{
							topAdd = Constants.scale(topAdd, screenWidth-20,40);
						}
					}
					topAddURL=(String)ads.elementAt(1);
					System.out.println("topAddURL recive "+topAddURL);
				}else
				{
					bottomAdd=(Image)ads.elementAt(0);
					if(bottomAdd.getHeight()>40)
					{
						bottomAdd = Constants.scale(bottomAdd, screenWidth-20,40);
					}
					bottomAddURL=(String)ads.elementAt(1);
					System.out.println("bottomAddURL recive "+bottomAddURL);
				}
			}
			ApplicationMidlet.midlet.supportCanvas.repaint();
			// count advances even when the batch was null or short, so the next batch goes to the
			// other banner.
			count++;
		}catch (Exception e) {}
	}
	
	public void adsReceivedError(int errorcode){}
	
	protected void pointerPressed(int x, int y) 
	{
		touchYCord=y;
		if(!isSupportScreen)
		{
			// A tap on the already selected row acts as select. A tap on another row selects it, and
			// a tap beside the rows keeps the selection. The assignment comes after the select call,
			// so the tapped index wins.
			int selectedList=getSelectedListIndex(x, y);
			if(selectedList != -1 && selectedItem == selectedList)
				keyPressed(Constants.OK_KEY);
			if(selectedList != -1)
				selectedItem=selectedList;
			// The tap must fall inside the top banner, which is centred horizontally and starts at
			// y 1.
			if(topAdd!=null && y>1 && y <topAdd.getHeight() && x>(width/2-topAdd.getWidth()/2) && x<(width/2+topAdd.getWidth()/2))
				ApplicationMidlet.midlet.iOpenUrl(topAddURL);
			// The bottom banner's hit box leaves out the back button area at the right.
			if(bottomAdd!=null && y > (height-bottomAdd.getHeight()) && y <height  && x>(width/2-bottomAdd.getWidth()/2) && x<(width/2+bottomAdd.getWidth()/2) && x<(width-backButton.getWidth()))
				ApplicationMidlet.midlet.iOpenUrl(bottomAddURL);
		}else
		{
			// Buttons are hit-tested in a 25-pixel band below supportEndYCord: Go for x from 15 to
			// 74, Skip from width-72 to width-13.
			if(y>supportEndYCord && y<(supportEndYCord+25))
			{
				System.out.println("in y range");
				if(x>=15 &&  x <75)
				{
					isSupportScreen=false;
					ApplicationMidlet.midlet.iOpenUrl(topAddURL);
					openDetailMessage();
				}
				else if(x>=(width-72) &&  x <width-12)
				{
					System.out.println("press Skip");
					isSupportScreen=false;
					openDetailMessage();
				}
			}
		}
	}
	
	protected void pointerReleased(int x, int y) 
	{
		
	}
	int dragDelay=0;	

	protected void pointerDragged(int x, int y) 
	{
		// only every tenth drag event moves the selection
		if(!isSupportScreen)
		{
			if(dragDelay%10==0){
				// Direction is judged against the y of the first touch, not the previous drag
				// point.
				if(y>touchYCord){
					keyPressed(Constants.DOWN_KEY);
				}else{
					keyPressed(Constants.UP_KEY);
				}
			}
		}
		dragDelay++;
		// The counter wraps so it cannot overflow.
		if(dragDelay==15000)
			dragDelay=0;
	}
	/**
	 * Returns the row whose box contains the point, using the scrolled globalYCord, with 10-pixel
	 * side margins and exclusive edges; -1 when no row matches.
	 */
	private int getSelectedListIndex(int x,int y)
	{
		int Y=0;
		for(int i=0;i<itemList.length;i++){
			Y=globalYCord+(imageHeight)*i;
			if(x>10 && x<width-10 && y>Y && y<(Y+imageHeight))
				return i;
		}
		return -1;
	}
}
