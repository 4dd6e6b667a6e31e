/*
 * Forwards image scaling to Constants.scale, passing source, width and height unchanged.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

	public static Image scale(Image src, int width, int height) {
		return Constants.scale(src, width, height);
	}
}
