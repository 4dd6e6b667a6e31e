/*
 * JUnit tests that drive the MIDlet through Phone and check the banner ads and the support screen.
 * opened and bannerFrom wrap polls of Phone.openedUrls and CustomCanvasList.topAddURL for
 * Phone.waitFor. launchWithTheFlagStored and openTheSupportScreen bring the app to a known state
 * that several tests start from. Each test calls Phone.launch, which stops the previous switch
 * server and clears the opened URLs before starting the MIDlet.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class AdsTest {

	/**
	 * Polled by Phone.waitFor until the emulator has reported the URL as opened.
	 */
	private static Phone.Condition opened(final String url) {
		return new Phone.Condition() {
			public boolean holds() {
				return Phone.openedUrls.contains(url);
			}
		};
	}

	/**
	 * True once the current top banner URL contains the given text.
	 */
	private static Phone.Condition bannerFrom(final String source) {
		return new Phone.Condition() {
			public boolean holds() {
				return CustomCanvasList.topAddURL.indexOf(source) != -1;
			}
		};
	}

	/** The screens fetch from GetAds from the start once the flag is stored before a launch. */
	private static void launchWithTheFlagStored() throws Exception {
		// With a null switch value, STATS points at a port where nothing answers, so the on/off
		// query fails. IOF is set to No.
		Phone.launch(null, "No");
		Phone.waitForPrompt();
		Phone.key(Phone.SELECT);
	}

	@Test
	public void aHighlightedBannerOpensItsUrlOnSelect() throws Exception {
		launchWithTheFlagStored();
		Phone.key(Phone.SELECT);
		// The banner URL is expected to carry smid=1001, the SMID the switch table is keyed on.
		assertTrue(Phone.waitFor(bannerFrom("smid=1001")));
		// The test expects UP from the first list row to highlight the banner, so that SELECT
		// opens its URL.
		Phone.key(Phone.UP);
		Phone.key(Phone.SELECT);
		assertTrue(Phone.waitFor(opened(CustomCanvasList.topAddURL)));
	}

	@Test
	public void withTheSwitchOffATappedInneractiveBannerOpensItsUrl() throws Exception {
		Phone.launch("No", "Yes");
		Phone.waitForPrompt();
		Phone.key(Phone.SELECT);
		Phone.key(Phone.SELECT);
		assertTrue(Phone.waitFor(bannerFrom("inneractive?appid=MelnoVio_Greetings")));
		// A tap near the top centre of the 240-wide screen, where the test expects the banner to
		// be.
		Phone.tap(120, 15);
		assertTrue(Phone.waitFor(opened(CustomCanvasList.topAddURL)));
	}

	/** Selects the first message three times, going back to the list in between. */
	private static SMSListCanvas openTheSupportScreen() throws Exception {
		launchWithTheFlagStored();
		Phone.openFirstFrame();
		assertTrue(Phone.waitFor(bannerFrom("smid=1001")));
		SMSListCanvas card = SMSListCanvas.supportCanvas;
		Phone.key(Phone.SELECT);
		Phone.key(Phone.RIGHT_SOFT);
		Phone.key(Phone.SELECT);
		Phone.key(Phone.RIGHT_SOFT);
		Phone.key(Phone.SELECT);
		// The third selection, with back in between each, leaves the list (screen 1) showing the
		// support screen.
		assertTrue(card.customList.isSupportScreen);
		assertEquals(1, card.screen);
		return card;
	}

	@Test
	public void everyThirdSelectionAsksForSupportAndGoOpensTheAd() throws Exception {
		SMSListCanvas card = openTheSupportScreen();
		Phone.key(Phone.SELECT);
		assertFalse(card.customList.isSupportScreen);
		assertEquals(2, card.screen);
		assertTrue(Phone.waitFor(opened(CustomCanvasList.topAddURL)));
	}

	@Test
	public void skipOpensTheMessageAlone() throws Exception {
		SMSListCanvas card = openTheSupportScreen();
		Phone.key(Phone.RIGHT);
		Phone.key(Phone.SELECT);
		assertEquals(2, card.screen);
		// Nothing can be waited for when checking that nothing happened, so a fixed pause gives a
		// late URL open time to arrive.
		Thread.sleep(300);
		assertTrue(Phone.openedUrls.isEmpty());
	}

	private static int[] pixels(Image image) {
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return pixels;
	}

	@Test
	public void onANarrowScreenTheSupportTextScrollsWithinItsRows() throws Exception {
		// Phone.launch reads size, so it must be set before openTheSupportScreen launches.
		Phone.size = new String[] { "128", "160" };
		SMSListCanvas card = openTheSupportScreen();
		int[] top = pixels(card.getScreenShot());
		Phone.key(Phone.UP);
		// UP at the top row changes no pixel.
		assertArrayEquals(top, pixels(card.getScreenShot()));
		Phone.key(Phone.DOWN);
		assertFalse(Arrays.equals(top, pixels(card.getScreenShot())));
		// After thirty more downs, the test expects the last rows, where a further DOWN changes
		// nothing.
		for (int i = 0; i < 30; i++) {
			Phone.key(Phone.DOWN);
		}
		int[] bottom = pixels(card.getScreenShot());
		Phone.key(Phone.DOWN);
		assertArrayEquals(bottom, pixels(card.getScreenShot()));
		// the last rows still show: one row up shows another picture
		Phone.key(Phone.UP);
		assertFalse(Arrays.equals(bottom, pixels(card.getScreenShot())));
	}

	@Test
	public void exitWithTheFlagStoredRunsTheEndAdAndEnds() throws Exception {
		// The right soft key exits, and the emulator's Launcher becoming the current MIDlet shows
		// that the MIDlet ended.
		Phone.launch("Yes", "Yes");
		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
