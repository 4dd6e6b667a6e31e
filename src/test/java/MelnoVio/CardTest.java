/*
 * JUnit tests that walk from the main menu into the frame list, the message list and the card
 * editor by keys, taps and drags through Phone. Each test launches with switch and IOF set to Yes
 * in @Before. It then reads state from SMSListCanvas.supportCanvas, which the tests expect to show
 * both the message list (screen 1) and the card (screen 2). Assertions check what is shown, such
 * as the current Displayable and pixel colours, and fields of the canvas and its active text.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;

/**
 * Frame list, message list and the card, from the main menu on.
 */
public class CardTest {

	private SMSListCanvas card;

	@Before
	public void openTheMainMenu() throws Exception {
		Phone.launch("Yes", "Yes");
		card = SMSListCanvas.supportCanvas;
	}

	private AddText activeText() {
		return card.activeText;
	}

	@Test
	public void choosingAFrameLoadsItsCardAndOpensTheMessageList() throws Exception {
		Phone.key(Phone.SELECT);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
		// SELECT, DOWN, SELECT picks the second frame, and the test expects the index 2 for it.
		assertSame(card, Phone.current());
		assertEquals(1, card.screen);
		assertEquals(2, CustomCanvasList.selectedFrame);
		int[] pixel = new int[1];
		// Reads the one pixel at (120, 160), the centre of the 240x320 screen.
		SMSListCanvas.selectedFrame.getRGB(pixel, 0, 1, 120, 160, 1, 1);
		// the second card's colour
		assertEquals(0x73afff, pixel[0] & 0xffffff);
	}

	@Test
	public void choosingAMessagePutsItOnTheCard() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
		assertEquals(2, card.screen);
		assertEquals(SMSListCanvas.IMyListFull.elementAt(1), activeText().getText());
		// A newly chosen message starts centred at (120, 160) and not fixed, so the arrows can
		// still move it.
		assertEquals(120, activeText().getxCord());
		assertEquals(160, activeText().getyCord());
		assertFalse(activeText().isFixed());
	}

	@Test
	public void aTapBesideTheRowsKeepsTheSelectionForSelect() throws Exception {
		Phone.openFirstFrame();
		// x = 5 lies left of the rows. The test expects the first row to stay selected for SELECT.
		Phone.tap(5, 160);
		Phone.key(Phone.SELECT);
		assertEquals(2, card.screen);
		assertEquals(SMSListCanvas.IMyListFull.elementAt(0), activeText().getText());
	}

	@Test
	public void theCardsSendAndBannerTouchesDoNothingOnTheMessageList() throws Exception {
		Phone.openFirstFrame();
		// (20, 310) is near the bottom-left, where the card's touch buttons are expected. On
		// screen 1 the test expects them to do nothing.
		Phone.tap(20, 310);
		assertSame(card, Phone.current());
		assertEquals(1, card.screen);
		assertTrue(Phone.openedUrls.isEmpty());
		// the list's own banner opens once
		Phone.tap(120, 15);
		Thread.sleep(300);
		assertEquals(1, Phone.openedUrls.size());
	}

	@Test
	public void movingBackUpTheMessageListScrollsItBack() throws Exception {
		Phone.openFirstFrame();
		// globalYCord is private, so reflection reads the list's vertical offset, which the test
		// expects to drop as the list scrolls down.
		Field top = CustomCanvasList.class.getDeclaredField("globalYCord");
		top.setAccessible(true);
		int first = top.getInt(card.customList);
		for (int i = 0; i < 6; i++) {
			Phone.key(Phone.DOWN);
		}
		assertTrue(top.getInt(card.customList) < first);
		for (int i = 0; i < 6; i++) {
			Phone.key(Phone.UP);
		}
		assertEquals(first, top.getInt(card.customList));
	}

	@Test
	public void aHeldArrowMovesTheTextAndSelectFixesIt() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		// Held for 400 ms, the timer-driven movement is expected to take x from 120 to at least
		// 130.
		Phone.hold(Phone.RIGHT, 400);
		int x = activeText().getxCord();
		assertTrue("moved to " + x, x >= 130);
		// After the release, the pause checks that movement stopped with the key.
		Thread.sleep(300);
		assertEquals(x, activeText().getxCord());
		Phone.key(Phone.SELECT);
		assertTrue(activeText().isFixed());
		// Once the text is fixed, holding DOWN leaves y at 160.
		Phone.hold(Phone.DOWN, 300);
		assertEquals(160, activeText().getyCord());
	}

	@Test
	public void aTouchDragMovesTheText() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		// The drag starts at (125, 165), near the text at (120, 160), and ends at (60, 100).
		// Moving by the drag's offset would give (55, 95), so the expected (60, 100) means the
		// text follows the pointer's position.
		Phone.drag(new int[] { 125, 90, 60 }, new int[] { 165, 130, 100 });
		assertEquals(60, activeText().getxCord());
		assertEquals(100, activeText().getyCord());
	}

	@Test
	public void draggingATextLeavesTheMessageListSelectionAsItWas() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
		int[] ys = new int[12];
		int[] xs = new int[12];
		for (int i = 0; i < xs.length; i++) {
			xs[i] = 125;
			// Twelve points running down from y = 165 in steps of 5 and ending at 220.
			ys[i] = 165 + (i * 5);
		}
		Phone.drag(xs, ys);
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(1, card.screen);
		// Row 1, chosen before the drag, must still be selected after going back.
		assertEquals(1, card.customList.selectedItem);
	}

	@Test
	public void theOptionsSetColourAndFontOfTheActiveText() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		Phone.key(Phone.LEFT_SOFT);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT); // Text Option
		Phone.key(Phone.SELECT); // Color
		Phone.key(Phone.SELECT); // Red
		assertEquals(0xff0000, activeText().getColor());
		// The test expects Font five rows below Color in the options list.
		for (int i = 0; i < 5; i++) {
			Phone.key(Phone.DOWN);
		}
		Phone.key(Phone.SELECT); // Font
		Phone.key(Phone.SELECT); // Bold
		assertEquals(Font.STYLE_BOLD, activeText().getFont().getStyle());
	}

	@Test
	public void addTextPutsTheTypedTextOnTheCard() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		AddText message = activeText();
		Phone.key(Phone.LEFT_SOFT);
		Phone.key(Phone.SELECT); // Add Text
		((TextBox) Phone.current()).setString("Many happy returns");
		Phone.key(Phone.RIGHT_SOFT); // Ok
		assertSame(card, Phone.current());
		// Add Text is expected to create a new active text rather than edit the old one.
		assertNotSame(message, activeText());
		assertEquals("Many happy returns", activeText().getText());
	}

	@Test
	public void textOptionOnAFixedTextShowsAnAlert() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		// The second SELECT fixes the message, so Text Option then finds no active text.
		Phone.key(Phone.SELECT);
		Phone.key(Phone.LEFT_SOFT);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
		assertEquals("No Active Message On Screen", ((Alert) Phone.current()).getString());
	}

	@Test
	public void backGoesFromTheCardToTheListTheFramesAndTheMenu() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(1, card.screen);
		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(Phone.current() instanceof FrameListScreen);
		Phone.key(Phone.RIGHT_SOFT);
		assertTrue(Phone.current() instanceof MainCanvas);
	}

	@Test
	public void theTouchBackButtonsGoBackToo() throws Exception {
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		// (235, 315) is the bottom-right corner of the 240x320 screen, where each screen draws its
		// back button once a touch has been seen.
		Phone.tap(235, 315);
		assertEquals(1, card.screen);
		Phone.tap(235, 315);
		assertTrue(Phone.current() instanceof FrameListScreen);
		Phone.tap(235, 315);
		assertTrue(Phone.current() instanceof MainCanvas);
	}
}
