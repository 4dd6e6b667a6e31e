package MelnoVio;

import java.util.TimerTask;

/**
 * Repaints the loading screen on each tick; the paints it counts bring up the prompt.
 */
public class LoadingAnimation extends TimerTask {

	private LoadingCanvas canvas;

	public LoadingAnimation(LoadingCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.mypaint();
	}
}
