/*
 * JUnit tests that press keys on the main menu and check the screen or alert each entry leads to.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class MainMenuTest {

	@Test
	public void startOpensTheFrameList() throws Exception {
		Phone.launch("Yes", "Yes");
		Phone.key(Phone.SELECT);
		assertTrue(Phone.current() instanceof FrameListScreen);
	}

	@Test
	public void helpShowsTheHelpText() throws Exception {
		Phone.launch("Yes", "Yes");
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
		assertEquals(Constants.helpText, ((Alert) Phone.current()).getString());
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		// This launch starts on the loading screen, so the prompt is waited for and dismissed
		// first.
		Phone.launch(null, "Yes");
		Phone.waitForPrompt();
		Phone.key(Phone.SELECT);
		// UP from Start wraps round to Exit, the last entry.
		Phone.key(Phone.UP);
		Phone.key(Phone.SELECT);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
