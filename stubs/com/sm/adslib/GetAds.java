/*
 * Stand-in for the banner ad SDK's GetAds. It goes to no network: each request makes a plain
 * banner image in code and a click URL from the SDK's inputs, and hands both to the observer.
 */
package com.sm.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAds {

	private int smId;
	private int width;
	private int height;
	private AdsObserver observer;
	private int requests = 0;

	public GetAds(MIDlet midlet, int smId, int width, int height, String url,
			AdsObserver observer) {
		this.smId = smId;
		this.width = width;
		this.height = height;
		this.observer = observer;
	}

	public void getAdsBannerInThread() {
		new Thread(new Runnable() {
			public void run() {
				requests++;
				Image banner = Image.createImage(width - 20, 32);
				Graphics g = banner.getGraphics();
				g.setColor(0xffcc00);
				g.fillRect(0, 0, banner.getWidth(), banner.getHeight());
				g.setColor(0x000000);
				g.drawString("Ad " + requests, banner.getWidth() / 2, 8,
						Graphics.TOP | Graphics.HCENTER);
				Vector ads = new Vector();
				ads.addElement(banner);
				ads.addElement("http://ads.example/click?smid=" + smId + "&size="
						+ width + "x" + height + "&ad=" + requests);
				observer.adsReceived(ads);
			}
		}).start();
	}
}
