/*
 * Entry point that builds the screens and decides on each launch whether to ask a server before
 * showing the start ad. startApp reads the JAD properties into ConfigValue, then reads the stored
 * "CheckADD" flag. If the flag equals pasString (it is forced to "Yes" when IOF is "No"), the
 * screens are built and the start ad is launched at once. Otherwise a loading canvas is shown
 * during an HTTP post, and only a "Yes" reply stores the flag and launches the ad. Other screens
 * switch views through the call methods on the shared static display.
 */
package MelnoVio;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class ApplicationMidlet extends MIDlet {

	/**
	 * Static so that other classes, such as Constants.showAlert, can switch the current screen
	 * without holding the midlet.
	 */
	public static Display display;
	public SMSListCanvas supportCanvas;
	private MainCanvas mainCanvas;

	public static ApplicationMidlet midlet;
	private String ourHomePageURL = "";

	FrameListScreen frameListScreen;

	SMSSend iSend;

	Form productDetailForm;
	Command cmdOk, cmdBack, cmdRestore;

	private String exitString = "Data connection unavailable";

	/**
	 * Value that both the stored flag and the server reply are compared against, ignoring case.
	 */
	public static String pasString = "Yes";

	private String checkAddKey = "CheckADD";

	public static String checkAdd = "";

	private boolean currentSessionFindValue = false;
	CommanFunctions commanFunctions;

	/**
	 * Rebuilt before each ad request. launchAdd and midpStop put the same keys into it and differ
	 * only in the template name.
	 */
	static Hashtable configHashTable;

	protected void startApp() throws MIDletStateChangeException {

		display = Display.getDisplay(this);

		midlet = this;

		readConfig();

		commanFunctions = new CommanFunctions();

		String str = "";
		try {

			if (ConfigValue.isOFi.equalsIgnoreCase("No")) {

				checkAdd = pasString;
				Configuration.Set(checkAddKey, pasString);
			}

			checkAdd = Configuration.Get(checkAddKey);

			// For a key that was never stored, Configuration.Get returns "". That fails this
			// check, so a first launch always goes through the server request.
			if (!checkAdd.equalsIgnoreCase(pasString)) {
				LoadingCanvas loadingCanvas = new LoadingCanvas(this, false);
				display.setCurrent(loadingCanvas);

				// Any failure of the request is swallowed and handled like an empty reply, so the
				// app still starts.
				try {
					str = HTTPPost.instance().HttpByPost();

				} catch (Exception e) {

				}

				if (str == null) {
					str = "";
				}

				// The screens are created before the reply is acted on, so they exist on both
				// branches.
				startAppHelper();

				if (str.equalsIgnoreCase(pasString)) {

					currentSessionFindValue = true;
					checkAdd = pasString;
					Configuration.Set(checkAddKey, pasString);
					launchAdd();
				} else {

					// Without a "Yes" reply no ad is launched. The loading canvas now shows its
					// prompt, and any input opens the main canvas.
					loadingCanvas.flag = true;

				}
			} else {

				startAppHelper();
				launchAdd();
			}

		} catch (Exception ex) {

			ex.printStackTrace();
		}

	}

	private void startAppHelper() {
		iSend = new SMSSend(this);
		supportCanvas = new SMSListCanvas(this);
		mainCanvas = new MainCanvas(this);
		frameListScreen = new FrameListScreen(this);
	}

	void readConfig() {

		try {

			ConfigValue.AppVer = "Version "
					+ getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
			ConfigValue.AppName = getAppProperty("MIDlet-Name");
			ConfigValue.SmId = getAppProperty("SMID");
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.isOFi = getAppProperty("IOF");
			ConfigValue.Zid = getAppProperty("ZID");
			ConfigValue.innerID = getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = getAppProperty("WWWD");
			// SMID must be numeric. If it is missing or not a number, parseInt throws, the empty
			// catch swallows it, and SmIdint keeps its previous value.
			ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);

		} catch (Exception e) {

		}
	}

	public void callFrameListCanvas() {

		SMSListCanvas.supportCanvas.clearTextObj();
		display.setCurrent(frameListScreen);

	}

	public void callFrameListCanvasNewObject() {

		frameListScreen = new FrameListScreen(this);
		display.setCurrent(frameListScreen);
	}

	protected void destroyApp(boolean unconditional) {
		notifyDestroyed();

	}

	public void iOpenUrl(String URL) {

		// An empty URL, or one not starting with "http", falls back to ourHomePageURL, which is
		// set to "" here.
		if (URL.length() == 0 || !URL.startsWith("http")) {
			URL = ourHomePageURL;
		}

		try {
			System.out.println("iOpenUrl " + URL);
			platformRequest(URL);
		} catch (Exception ex) {
		}
	}

	public void callSmsStoreCanvas() {

		supportCanvas.screen = 1;
		display.setCurrent(supportCanvas);
	}

	public void callMainCanvas() {
		display.setCurrent(mainCanvas);
	}

	public void ShowNumberbox() {
		display.setCurrent(iSend.resumeScreen);
	}

	public void callSmsNumber(String message) {
		iSend.SMSSendInit(display, message);
		display.setCurrent(iSend.mainForm);
	}

	public void midpStop() {

		// Without the stored flag the app exits at once; with it, the closing ad is requested
		// instead.
		if (!checkAdd.equalsIgnoreCase(pasString)) {
			destroyApp(true);
		} else {

			configHashTable = new Hashtable();

			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", ConfigValue.Zid);
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			new VservManager(this, configHashTable).showAtEnd();

		}
	}

	protected void pauseApp() {
		// Pause events are passed on only after VservManager.startMainApp has been set, and
		// pauseMainApp does nothing.
		if (!VservManager.startMainApp)
			return;
		pauseMainApp();
	}

	protected void pauseMainApp() {

	}

	private void launchAdd() {

		configHashTable = new Hashtable();

		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", ConfigValue.Zid);
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens",
				"352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		new VservManager(this, configHashTable).showAtStart();

	}

	/**
	 * If the flag was already stored before this launch (so no server "Yes" was received this
	 * session), a loading canvas with the prompt enabled comes first. Otherwise the main canvas
	 * opens directly.
	 */
	protected void startMainApp() {

		System.out.println("startMainApp");
		if (checkAdd.equalsIgnoreCase(pasString) && !currentSessionFindValue) {

			LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);

		} else {

			callMainCanvas();
		}

	}

	public void constructorMainApp() {

	}

}
