/*
 * Shows a form with the captured card image and a phone-number field. On Send, it starts a thread
 * that sends the image as a PNG and the message as text, together as a two-part MMS. SMSSendInit
 * must run before the form is shown, because it supplies the display and the message and rebuilds
 * the form's items. Back and every send result return to SMSListCanvas.supportCanvas. encodePNG,
 * writeChunk and crc build the PNG by hand: filtered pixel rows, a zlib stream of stored blocks
 * with an Adler-32 trailer, and chunks each closed by a CRC-32.
 */
package MelnoVio;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.TextField;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessagePart;
import javax.wireless.messaging.MultipartMessage;

/**
 * The send form: takes the number and sends the captured card with the message as an MMS.
 */
public class SMSSend implements CommandListener, Runnable {

	public Form mainForm;
	/**
	 * The screen the empty-number alert returns to.
	 */
	public Displayable resumeScreen;

	private Display display;
	private String message = "";
	private TextField numberField;
	private Command cmdSend;
	private Command cmdBack;

	public SMSSend(ApplicationMidlet mid) {
		mainForm = new Form("Send MMS");
		// Limited to 20 characters under the PHONENUMBER constraint.
		numberField = new TextField("Phone Number", "", 20, TextField.PHONENUMBER);
		cmdSend = new Command("Send", Command.OK, 1);
		cmdBack = new Command("Back", Command.BACK, 2);
		mainForm.addCommand(cmdSend);
		mainForm.addCommand(cmdBack);
		mainForm.setCommandListener(this);
		resumeScreen = mainForm;
	}

	/**
	 * Keeps the message and shows the card captured in SMSListCanvas.screenImage, at half size,
	 * above the number.
	 */
	public void SMSSendInit(Display display, String message) {
		this.display = display;
		this.message = message;
		// Clearing first keeps repeated calls from stacking several images. Re-appending the same
		// field keeps a number typed on an earlier visit.
		mainForm.deleteAll();
		Image card = SMSListCanvas.screenImage;
		// The preview is halved by integer division, so a 240x320 capture shows as 120x160.
		mainForm.append(new ImageItem(null, Constants.scale(card,
				card.getWidth() / 2, card.getHeight() / 2), ImageItem.LAYOUT_CENTER,
				"card"));
		mainForm.append(numberField);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == cmdBack) {
			display.setCurrent(SMSListCanvas.supportCanvas);
		} else if (c == cmdSend) {
			if (numberField.getString().trim().length() == 0) {
				showAlert("Please enter the phone number", resumeScreen);
			} else {
				// Opening and sending can block, so they run off the event thread.
				new Thread(this).start();
			}
		}
	}

	public void run() {
		// The number is read again here, at send time, rather than passed in.
		String number = numberField.getString().trim();
		MessageConnection connection = null;
		try {
			connection = (MessageConnection) Connector.open("mms://" + number);
			MultipartMessage mms = (MultipartMessage) connection
					.newMessage(MessageConnection.MULTIPART_MESSAGE);
			// The full-size screenImage is encoded at send time, not the halved preview.
			mms.addMessagePart(new MessagePart(encodePNG(SMSListCanvas.screenImage),
					"image/png", "card", "card.png", null));
			mms.addMessagePart(new MessagePart(message.getBytes("UTF-8"),
					"text/plain", "text", "message.txt", "UTF-8"));
			connection.send(mms);
			System.out.println("SMSSend sent to " + number);
			// The alert comes from this worker thread, after it has gone back to the card canvas.
			showAlert("Card sent to " + number, SMSListCanvas.supportCanvas);
		} catch (Exception ex) {
			ex.printStackTrace();
			showAlert("Sending failed: " + ex.getMessage(), SMSListCanvas.supportCanvas);
		} finally {
			try {
				if (connection != null) {
					connection.close();
				}
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * Shows next, then the alert over it, so the screen before next is hidden as on any other
	 * change and its number field gives the keys back.
	 */
	private void showAlert(String text, Displayable next) {
		display.setCurrent(next);
		display.setCurrent(new Alert("Info", text, null, AlertType.INFO));
	}

	/**
	 * MIDP has no image encoder: writes the pixels as an 8-bit RGB PNG whose zlib stream holds
	 * stored (uncompressed) deflate blocks.
	 */
	static byte[] encodePNG(Image image) throws IOException {
		int width = image.getWidth();
		int height = image.getHeight();
		// getRGB fills ARGB ints row by row, width entries per row, top row first.
		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, 0, 0, width, height);

		// Each scanline starts with filter type 0.
		byte[] raw = new byte[height * (1 + (width * 3))];
		int pos = 0;
		for (int i = 0; i < pixels.length; i++) {
			// A filter byte goes in before each row's first pixel. The alpha byte is dropped, and
			// red, green and blue are taken from bits 16, 8 and 0.
			if (i % width == 0) {
				raw[pos++] = 0;
			}
			raw[pos++] = (byte) (pixels[i] >> 16);
			raw[pos++] = (byte) (pixels[i] >> 8);
			raw[pos++] = (byte) pixels[i];
		}

		ByteArrayOutputStream zlib = new ByteArrayOutputStream();
		DataOutputStream zout = new DataOutputStream(zlib);
		// 0x78 0x01 is a zlib header for a 32K window with no dictionary. 0x7801 is 30721, which
		// is 31 × 991, so it passes the header check.
		zout.write(0x78);
		zout.write(0x01);
		int offset = 0;
		do {
			// A stored block holds at most 65535 bytes. A 240x320 image has 320 × 721 = 230720 raw
			// bytes, which gives four blocks, the last of 34115 bytes.
			int length = Math.min(65535, raw.length - offset);
			// The header byte is 1 on the last block (final flag set, stored type) and 0 on the
			// others.
			zout.write(offset + length == raw.length ? 1 : 0);
			zout.write(length & 0xff);
			zout.write(length >> 8);
			// LEN is written low byte first, then NLEN, its ones' complement, in the same order.
			zout.write(~length & 0xff);
			zout.write((~length >> 8) & 0xff);
			zout.write(raw, offset, length);
			offset += length;
		} while (offset < raw.length);
		// Adler-32 over the uncompressed data, with both sums kept mod 65521. For the bytes 1, 2:
		// a goes 2, 4 and b goes 2, 6, so the trailer is (6 << 16) | 4.
		int a = 1, b = 0;
		for (int i = 0; i < raw.length; i++) {
			a = (a + (raw[i] & 0xff)) % 65521;
			b = (b + a) % 65521;
		}
		// zlib stores the checksum big-endian, which is the byte order writeInt uses.
		zout.writeInt((b << 16) | a);

		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		// The eight-byte PNG signature that every PNG file starts with.
		out.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream hout = new DataOutputStream(header);
		hout.writeInt(width);
		hout.writeInt(height);
		// bit depth 8, colour type 2 (RGB), default compression, filter and no interlace
		hout.write(new byte[] { 8, 2, 0, 0, 0 });
		// The chunks come in the order PNG requires, IHDR, IDAT, IEND, and the whole zlib stream
		// goes in a single IDAT.
		writeChunk(out, "IHDR", header.toByteArray());
		writeChunk(out, "IDAT", zlib.toByteArray());
		writeChunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void writeChunk(DataOutputStream out, String type, byte[] data)
			throws IOException {
		byte[] typeBytes = type.getBytes();
		out.writeInt(data.length);
		out.write(typeBytes);
		out.write(data);
		// The length counts only the data. The CRC covers the type and the data, starting from all
		// ones and complemented at the end.
		out.writeInt(~crc(crc(0xffffffff, typeBytes), data));
	}

	/**
	 * A bitwise CRC-32 using the reflected polynomial 0xEDB88320, with eight shifts per byte. The
	 * caller passes in the running register, so one CRC can run on across several arrays.
	 */
	private static int crc(int crc, byte[] data) {
		for (int i = 0; i < data.length; i++) {
			crc ^= data[i] & 0xff;
			for (int k = 0; k < 8; k++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xEDB88320 : crc >>> 1;
			}
		}
		return crc;
	}
}
