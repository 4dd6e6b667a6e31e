/*
 * Full-screen splash that shows /main.png, scaled to the screen unless the screen is 240x320, and
 * records the canvas size in Constants. A timer task is scheduled every 500 ms from construction,
 * and each paint increments count. Once more than five paints have happened and flag is set, a
 * prompt bar is drawn, and any key, tap, release or drag opens the main canvas. flag can also be
 * set after construction, as ApplicationMidlet does when its server check fails.
 */
package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas
{
	
	int screenHeight;
	int screenWidth;
	
	Timer t;
	Image splash;
	Image iFlashScrn;
	int iState= 0;
	
	ApplicationMidlet midlet;
	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	/**
	 * Overwritten with "240x320" on every construction, whatever the real screen size.
	 */
	public static String folderName ="";
	/**
	 * Counts paint calls rather than timer ticks, so repaints requested by the system also advance
	 * it.
	 */
	private int count = 0;
	
	public boolean flag  = false;
	
	public LoadingCanvas(ApplicationMidlet md,boolean flg)
	{
		super();
		setFullScreenMode(true);
		flag = flg;
		midlet = md;
		
		
		screenHeight=getHeight();
		screenWidth=getWidth();
		try{
			splash=Image.createImage("/main.png");
			// Only a 240x320 screen uses the image as it is; any other size is stretched to fill
			// the screen, ignoring aspect ratio.
			if(screenHeight !=320 || screenWidth != 240)
			{
				System.out.println("scale image" );
				splash=Constants.scale(splash,screenWidth,screenHeight);
			}
		} 
		catch(Exception e)
		{

		}	
		
		
		System.out.println("folderName " + folderName);
		folderName="240x320";
		System.out.println("folderName *********************** " + folderName);
		Constants.CANVAS_WIDTH = screenWidth;
		Constants.CANVAS_HEIGHT = screenHeight;
		startTimer();
	}
	
	protected void sizeChanged(int w,int h)
	{
		screenHeight =h;
		screenWidth = w;
		// Rescales the current splash, which may already have been scaled once, to the new size.
		splash=Constants.scale(splash,w,h);
	}
	
	
	void startTimer()
	{
		// The null check keeps a second call from starting another timer.
		if(t==null)
		{
			t=new Timer();
			t.schedule(new LoadingAnimation(this),0,500);
		}
	}
	
	void endTimer()
	{
		System.out.println("call logo" );
		if(t!=null)
		{
			t.cancel();
			t=null;
		}
	}
	
	public void paint(Graphics g)
	{
		g.setFont(font);
		count++;
	
		    g.setColor(0xffffff);
		    g.fillRect(0,0,screenWidth,screenHeight);
		    
		    if(splash!=null)
		    {
		    	g.drawImage(splash,screenWidth/2,screenHeight/2,Graphics.VCENTER|Graphics.HCENTER);
		    }
		    
		    
			// The bar is the font height plus 20 pixels tall at the bottom of the screen, and the
			// text starts 10 pixels into it. Screens 176 pixels wide or narrower get the shorter
			// prompt.
			if(count>5 && flag){
				g.setColor(0x000000);
				g.fillRect(0,screenHeight-(font.getHeight()+20), screenWidth, font.getHeight() + 20);
				g.setColor(0xffffff);
				if(screenWidth>176){
				
					g.drawString("Press Any Key/Touch Screen", screenWidth / 2,
						screenHeight-(font.getHeight() + 10), Graphics.HCENTER|Graphics.TOP);
				}else
				{
					g.drawString("Press Any Key", screenWidth / 2,
							screenHeight-(font.getHeight() + 10), Graphics.HCENTER|Graphics.TOP);
				}
			}
		
		
		
	}
	
	
	/**
	 * Touch handlers turn on touch mode before switching, so the main canvas hides its keypad
	 * prompt.
	 */
	protected void pointerPressed(int x,int y)
	{
		if(count>5&& flag)
		{
			MainCanvas.isTouchEnable  = true;
			midlet.callMainCanvas();
		}
		
	}
	protected void pointerReleased(int x,int y)
	{
		if(count>5&& flag)
		{
			MainCanvas.isTouchEnable = true;
			midlet.callMainCanvas();
		}
		
	}
	protected void pointerDragged(int x,int y)
	{
		if(count>5&& flag)
		{
			
			MainCanvas.isTouchEnable = true;
			midlet.callMainCanvas();
		}
	}
	
	/**
	 * Keys open the main canvas without changing touch mode.
	 */
	protected void keyPressed(int keyCode)
	{
		 if(count>5&& flag)
		{
			midlet.callMainCanvas();
		}
	}
	

	
	
     public void mypaint(){
    
		repaint();
		serviceRepaints();	
	}
}
