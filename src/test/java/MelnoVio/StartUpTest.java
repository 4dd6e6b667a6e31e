/*
 * Checks how the MIDlet starts. The first argument to Phone.launch is the switch's reply, or null
 * when the switch cannot be reached. With "No" as the second argument the switch is never asked.
 * Phone.asked counts the requests, and CheckADD records a Yes.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartUpTest {

	@Test
	public void switchOffWaitsOnTheLoadingScreenForAKey() throws Exception {
		Phone.launch("No", "Yes");
		assertEquals(1, Phone.asked);
		assertTrue(Phone.current() instanceof LoadingCanvas);
		// The loading screen stays up after its prompt appears, until a key is pressed.
		Phone.waitForPrompt();
		assertTrue(Phone.current() instanceof LoadingCanvas);
		Phone.key(Phone.SELECT);
		assertTrue(Phone.current() instanceof MainCanvas);
		assertEquals("", Configuration.Get("CheckADD"));
	}

	@Test
	public void switchOnStoresTheFlagAndShowsTheMenuAtOnce() throws Exception {
		Phone.launch("Yes", "Yes");
		assertEquals(1, Phone.asked);
		assertEquals("Yes", Configuration.Get("CheckADD"));
		assertTrue(Phone.current() instanceof MainCanvas);
	}

	@Test
	public void aStoredFlagSkipsTheSwitchAndWaitsForAKey() throws Exception {
		Phone.launch("Yes", "Yes");
		// The stored flag means the switch is not asked again, so the count stays at 1.
		Phone.relaunch();
		assertEquals(1, Phone.asked);
		assertTrue(Phone.current() instanceof LoadingCanvas);
		Phone.waitForPrompt();
		Phone.key(Phone.SELECT);
		assertTrue(Phone.current() instanceof MainCanvas);
	}

	@Test
	public void iofNoStoresTheFlagWithoutAsking() throws Exception {
		Phone.launch("No", "No");
		assertEquals(0, Phone.asked);
		// Without asking, the flag is still stored as Yes, yet the loading screen remains.
		assertEquals("Yes", Configuration.Get("CheckADD"));
		assertTrue(Phone.current() instanceof LoadingCanvas);
	}

	@Test
	public void anUnreachableSwitchCountsAsOff() throws Exception {
		// A null reply takes the same path as No: the screen waits for a key and the flag stays
		// empty.
		Phone.launch(null, "Yes");
		Phone.waitForPrompt();
		Phone.key(Phone.SELECT);
		assertTrue(Phone.current() instanceof MainCanvas);
		assertEquals("", Configuration.Get("CheckADD"));
	}
}
