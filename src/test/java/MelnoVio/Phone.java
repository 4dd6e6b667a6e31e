package MelnoVio;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;

import onoff.OnOffServer;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Runs the MIDlet in MicroEmulator, headless and in-process, from the built JAD, with the on/off
 * switch stand-in on 127.0.0.1, and works its screens by keys and touches as a user does.
 */
class Phone {

	static final int UP = Constants.UP_KEY, DOWN = Constants.DOWN_KEY,
			LEFT = Constants.LEFT_KEY, RIGHT = Constants.RIGHT_KEY,
			SELECT = Constants.OK_KEY, LEFT_SOFT = Constants.LEFT_SOFT_KEY,
			RIGHT_SOFT = Constants.RIGHT_SOFT_KEY;

	/** How many times the switch was asked. */
	static int asked;

	/** The URLs the MIDlet asked the phone to open. */
	static Vector openedUrls = new Vector();

	/** The screen's width and height for the next launch. */
	static String[] size = { "240", "320" };

	private static HttpServer server;

	static {
		// the emulator shows the URL that platformRequest hands it in a message
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				if (text.indexOf("handle the following URL: ") != -1) {
					openedUrls.addElement(text.substring(text.indexOf("URL: ") + 5));
				}
			}
		});
	}

	/**
	 * Starts the switch with SMID 1001 set to the given value, then the MIDlet with the JAD's IOF
	 * replaced; a null switch value leaves STATS at a port where nothing answers.
	 */
	static void launch(String switchValue, String iof) throws Exception {
		String stats = "http://127.0.0.1:1/onoff";
		asked = 0;
		openedUrls.removeAllElements();
		// A phone starts each launch with the classes' statics anew.
		MainCanvas.isTouchEnable = false;
		if (server != null) {
			server.stop(0);
		}
		if (switchValue != null) {
			File table = File.createTempFile("switch", ".properties");
			table.deleteOnExit();
			write(table, "1001=" + switchValue + "\n");
			final OnOffServer onOff = new OnOffServer(table.getPath());
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", new HttpHandler() {
				public void handle(HttpExchange exchange) throws IOException {
					asked++;
					onOff.handle(exchange);
				}
			});
			server.start();
			stats = "http://127.0.0.1:" + server.getAddress().getPort() + "/onoff";
		}
		File jad = File.createTempFile("MelnoVio", ".jad");
		jad.deleteOnExit();
		StringBuffer text = new StringBuffer();
		BufferedReader in = new BufferedReader(new FileReader("target/MelnoVio.jad"));
		for (String line; (line = in.readLine()) != null;) {
			if (line.startsWith("STATS:")) {
				line = "STATS: " + stats;
			} else if (line.startsWith("IOF:")) {
				line = "IOF: " + iof;
			}
			text.append(line).append('\n');
		}
		in.close();
		write(jad, text.toString());
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				"--resizableDevice", size[0], size[1], "--propertiesjad", jad.getPath(),
				"MelnoVio.ApplicationMidlet" });
		settle();
	}

	/** Starts the MIDlet anew in the same emulator, so with the same record store. */
	static void relaunch() throws Exception {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		settle();
	}

	private static void write(File file, String text) throws IOException {
		PrintWriter out = new PrintWriter(new FileWriter(file));
		out.print(text);
		out.close();
	}

	static Displayable current() {
		return ApplicationMidlet.display.getCurrent();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(ApplicationMidlet.midlet).getDisplayAccess();
	}

	/**
	 * Lets the event queue run dry of what is already in it and of what that puts there; once the
	 * MIDlet has ended nothing runs it, and this gives up after two seconds.
	 */
	static void settle() throws InterruptedException {
		for (int i = 0; i < 3; i++) {
			final CountDownLatch done = new CountDownLatch(1);
			ApplicationMidlet.display.callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			if (!done.await(2, TimeUnit.SECONDS)) {
				return;
			}
		}
	}

	/** The phone's key of that key code, pressed and let go by its button, as the keyboard does. */
	static void key(int keyCode) throws InterruptedException {
		hold(keyCode, 0);
	}

	/** Holds a key down for the given time. */
	static void hold(int keyCode, int millis) throws InterruptedException {
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		Vector buttons = DeviceFactory.getDevice().getButtons();
		for (int i = 0; i < buttons.size(); i++) {
			J2SEButton button = (J2SEButton) buttons.elementAt(i);
			if (button.getKeyCode() == keyCode) {
				input.buttonPressed(button, '\0');
				settle();
				Thread.sleep(millis);
				input.buttonReleased(button, '\0');
				// the emulator hands the release on 50 ms later
				Thread.sleep(60);
				settle();
				return;
			}
		}
		throw new IllegalArgumentException("no button for " + keyCode);
	}

	static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		settle();
	}

	/** Presses at the first point, drags through the others and lets go at the last. */
	static void drag(int[] xs, int[] ys) throws InterruptedException {
		display().pointerPressed(xs[0], ys[0]);
		for (int i = 1; i < xs.length; i++) {
			// one at a time: the emulator merges the drag events it has not yet handled
			settle();
			display().pointerDragged(xs[i], ys[i]);
		}
		display().pointerReleased(xs[xs.length - 1], ys[ys.length - 1]);
		settle();
	}

	/** Waits until the loading screen shows its prompt, as a user waits before pressing a key. */
	static void waitForPrompt() throws Exception {
		Field count = LoadingCanvas.class.getDeclaredField("count");
		count.setAccessible(true);
		for (int i = 0; i < 100 && count.getInt(current()) <= 5; i++) {
			Thread.sleep(100);
		}
		settle();
	}

	/** Waits up to five seconds for the condition's value to be true. */
	static boolean waitFor(Condition condition) throws Exception {
		for (int i = 0; i < 50 && !condition.holds(); i++) {
			Thread.sleep(100);
		}
		return condition.holds();
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	/** From the main menu to the message list of the first frame. */
	static void openFirstFrame() throws InterruptedException {
		key(SELECT);
		key(SELECT);
	}
}
