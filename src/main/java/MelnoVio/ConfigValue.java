package MelnoVio;

/**
 * The descriptor properties that ApplicationMidlet.readConfig reads at start-up.
 */
public class ConfigValue {

	public static String AppVer;
	public static String VenderName;
	public static String AppName;
	public static String SmId;
	public static int SmIdint;
	public static String OnOffPath;
	public static String isOFi;
	public static String Zid;
	public static String innerID;
	public static String WwwPath;
}
