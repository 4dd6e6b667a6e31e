/*
 * Stand-in for the Inneractive banner ad SDK. It goes to no network: a banner is a plain image
 * made in code with a click URL built from the application id in the descriptor.
 */
package InneractiveSDK;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class IADView {

	/**
	 * Returns the banner Image at index 0 and its click URL String at index 1.
	 */
	public static Vector getBannerAdData(MIDlet midlet) {
		Image banner = Image.createImage(220, 32);
		Graphics g = banner.getGraphics();
		g.setColor(0x66ccff);
		g.fillRect(0, 0, 220, 32);
		g.setColor(0x000000);
		g.drawString("Inneractive Ad", 110, 8, Graphics.TOP | Graphics.HCENTER);
		Vector bannerData = new Vector();
		bannerData.addElement(banner);
		bannerData.addElement("http://ads.example/inneractive?appid="
				+ midlet.getAppProperty("IA-X-appID"));
		return bannerData;
	}
}
