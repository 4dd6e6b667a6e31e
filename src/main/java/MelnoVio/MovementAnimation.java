package MelnoVio;

import java.util.TimerTask;

/**
 * Moves the active text on each tick while an arrow key is held.
 */
public class MovementAnimation extends TimerTask {

	private SMSListCanvas canvas;

	public MovementAnimation(SMSListCanvas canvas) {
		this.canvas = canvas;
	}

	public void run() {
		canvas.moveText();
	}
}
