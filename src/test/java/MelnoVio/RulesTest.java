/*
 * Checks three rules inside the MIDlet that launch starts once for the class. Configuration.Set
 * overwrites a key's value. SMSListCanvas.listtext gathers every brace-enclosed message into
 * IMyListFull and a shortened copy into iMyList. Constants.getTextRows wraps text at spaces and
 * starts a new row at a hash. The tests share the static state of Configuration and
 * SMSListCanvas.supportCanvas, so the list test resets both vectors before it parses.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the screens rest on, inside the running MIDlet (its record store and fonts).
 */
public class RulesTest {

	@BeforeClass
	public static void launch() throws Exception {
		// Run once per class, so every test sees one record store; with these arguments CheckADD
		// is stored as Yes, which the configuration test checks.
		Phone.launch("Yes", "Yes");
	}

	@Test
	public void configurationSetReplacesTheValueOfAKey() {
		// A key that was never set reads back as an empty string.
		assertEquals("", Configuration.Get("Birthday Cake"));
		Configuration.Set("Birthday Cake", "Buy");
		Configuration.Set("Birthday Gift", "No");
		// Setting an existing key again replaces its value, and the other key keeps its own.
		Configuration.Set("Birthday Cake", "No");
		assertEquals("No", Configuration.Get("Birthday Cake"));
		assertEquals("No", Configuration.Get("Birthday Gift"));
		assertEquals("Yes", Configuration.Get("CheckADD"));
	}

	@Test
	public void listtextTakesTheMessagesBetweenBraces() {
		SMSListCanvas list = SMSListCanvas.supportCanvas;
		list.iMyList = new Vector();
		SMSListCanvas.IMyListFull = new Vector();
		// Only closed pairs count: text outside braces and the unclosed "{open" are dropped, and
		// spaces just inside the braces are trimmed.
		list.listtext("not this {  Happy Birthday to you, my dear friend } nor this {Cheers}{open");
		assertEquals(2, SMSListCanvas.IMyListFull.size());
		assertEquals("Happy Birthday to you, my dear friend", SMSListCanvas.IMyListFull.elementAt(0));
		// The short list keeps the first 20 characters: "Happy Birthday to yo" is 20 long, while
		// "Cheers" fits whole.
		assertEquals("Happy Birthday to yo", list.iMyList.elementAt(0));
		assertEquals("Cheers", list.iMyList.elementAt(1));
	}

	@Test
	public void getTextRowsWrapsAtSpacesWithinTheWidth() {
		Font font = Font.getDefaultFont();
		String text = "Wishing you a day full of laughter and cake";
		String[] rows = Constants.getTextRows(text, font, 100);
		assertTrue(rows.length > 1);
		StringBuffer joined = new StringBuffer();
		for (int i = 0; i < rows.length; i++) {
			// Each row must be at most 95 pixels wide, five less than the width passed.
			assertTrue(rows[i], font.stringWidth(rows[i]) <= 95);
			joined.append(i == 0 ? "" : " ").append(rows[i]);
		}
		// Rejoining with single spaces gives the text back, so wrapping removes only the spaces it
		// breaks at.
		assertEquals(text, joined.toString());
	}

	@Test
	public void getTextRowsBreaksTheRowBeforeAHash() {
		// The hash is removed and the row ends before it.
		assertArrayEquals(new String[] { "Happy", "birthday to you" },
				Constants.getTextRows("Happy #birthday to you", Font.getDefaultFont(), 240));
		// a break a word before the end breaks that row alone
		assertArrayEquals(new String[] { "Happy", "birthday Jo" },
				Constants.getTextRows("Happy #birthday Jo", Font.getDefaultFont(), 240));
	}
}
