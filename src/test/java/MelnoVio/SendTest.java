package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class SendTest {

	private File outbox;

	/** From the main menu to the first card with the first message, then Option, Send. */
	@Before
	public void openTheSendForm() throws Exception {
		outbox = Files.createTempDirectory("outbox").toFile();
		System.setProperty("mms.outbox", outbox.getPath());
		Phone.launch("Yes", "Yes");
		Phone.openFirstFrame();
		Phone.key(Phone.SELECT);
		Phone.key(Phone.LEFT_SOFT);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.DOWN);
		Phone.key(Phone.SELECT);
	}

	private TextField numberField() {
		return (TextField) ((Form) Phone.current()).get(1);
	}

	@Test
	public void sendPutsTheCardAndTheMessageIntoAnMms() throws Exception {
		numberField().setString("5550100");
		Phone.key(Phone.RIGHT_SOFT); // Send
		assertTrue(Phone.waitFor(new Phone.Condition() {
			public boolean holds() {
				return Phone.current() instanceof Alert;
			}
		}));
		Phone.key(Phone.RIGHT_SOFT); // OK
		assertSame(SMSListCanvas.supportCanvas, Phone.current());
		// the send form is gone: the soft keys work the card again
		Phone.key(Phone.RIGHT_SOFT);
		assertEquals(1, SMSListCanvas.supportCanvas.screen);
		File mms = new File(outbox, "1_5550100");
		BufferedImage card = ImageIO.read(new File(mms, "card.png"));
		assertEquals(240, card.getWidth());
		assertEquals(320, card.getHeight());
		// the first card's colour where the top banner is drawn on the screen: no ads in the picture
		assertEquals(0xffff7373, card.getRGB(120, 10));
		assertEquals(SMSListCanvas.IMyListFull.elementAt(0),
				new String(Files.readAllBytes(new File(mms, "message.txt").toPath()), "UTF-8"));
	}

	@Test
	public void anEmptyNumberIsRefused() throws Exception {
		Form form = (Form) Phone.current();
		Phone.key(Phone.RIGHT_SOFT); // Send
		assertTrue(Phone.current() instanceof Alert);
		Phone.key(Phone.RIGHT_SOFT); // OK
		assertSame(form, Phone.current());
		Thread.sleep(300);
		assertEquals(0, outbox.list().length);
	}
}
