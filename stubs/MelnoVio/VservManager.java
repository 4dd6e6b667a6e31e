/*
 * Stand-in for the start and end ad SDK's VservManager, the file that SDK has its users put into
 * their own package. No ad is fetched or shown: the start ad hands straight over to the MIDlet
 * and the end ad ends it.
 */
package MelnoVio;

import java.util.Hashtable;

public class VservManager {

	public static boolean startMainApp = false;

	private ApplicationMidlet midlet;

	public VservManager(ApplicationMidlet midlet, Hashtable config) {
		this.midlet = midlet;
		System.out.println("VservManager " + config.get("staticAdTemplate"));
	}

	public void showAtStart() {
		startMainApp = true;
		midlet.startMainApp();
	}

	public void showAtEnd() {
		midlet.destroyApp(true);
	}
}
