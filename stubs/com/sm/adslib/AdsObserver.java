/*
 * Stand-in for the banner ad SDK's observer interface: it is handed the banners GetAds fetches.
 */
package com.sm.adslib;

import java.util.Vector;

public interface AdsObserver {

	/**
	 * ads holds the banner Image at index 0 and its click URL String at index 1.
	 */
	void adsReceived(Vector ads);

	void adsReceivedError(int errorCode);
}
