package unnamed;

import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.net.UnknownHostException;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The environment of the program: the language of its texts, its theme and its working directory.
 * {@link Settings} is the program's environment with its folders and options.
 */
public class Environment {

	private static String language = "";
	private static String themeName = "";

	private String workingDirectory = System.getProperty("user.dir");

	public static Environment getInstance() {
		return Settings.getInstance();
	}

	/** The language of the texts (ISO code), "" when none was chosen yet. */
	public static String getLanguage() {
		return language;
	}

	public static void setLanguage(String newLanguage) {
		language = newLanguage == null ? "" : newLanguage;
	}

	/** The decimal separator of the texts' language (of the default locale when none was chosen). */
	public static String getSeparator() {
		Locale locale = language.isEmpty() ? Locale.getDefault() : Locale.forLanguageTag(language);
		return String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
	}

	public static String getThemeName() {
		return themeName;
	}

	public static void setThemeName(String name) {
		themeName = name;
	}

	/** {@code name} as a file name: characters that are not allowed in file names become '_'. */
	public static String sanitizeName(String name) {
		return name == null ? "" : name.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
	}

	/** The file of the program's settings; the files the program writes beside it go into its folder. */
	public Path getFilePath() {
		return Paths.get(workingDirectory, "settings.properties");
	}

	public String getWorkingDirectory() {
		return workingDirectory;
	}

	public void setWorkingDirectory(String workingDirectory) {
		this.workingDirectory = workingDirectory;
	}

	/** The name of this computer. */
	public String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	/** The folder of a project's files (beside its project file); the working directory without a project. */
	public java.nio.file.Path getDirectory(Callback callback) {
		return java.nio.file.Paths.get(callback == null ? workingDirectory : callback.getDirectory());
	}

	/** The install folder of the program (the working directory unless the settings name another). */
	public String getInstallDir() {
		return getWorkingDirectory();
	}

	/** The folder the program's bundled files (resources) are found under: the install folder. */
	public String getBaseDirectory() {
		return getInstallDir();
	}

	/** The name of the user (the system user). */
	public String getUserName() {
		return System.getProperty("user.name");
	}

	/** The user's folder of the program's settings files. */
	public java.nio.file.Path getUserDir() {
		return java.nio.file.Paths.get(System.getProperty("user.home"));
	}

	public static Environment current() {
		return getInstance();
	}

	/** The patch settings in force for a patch mode: those last applied for it, else its defaults. */
	public Settings3 settingsFor(PatchMode mode) {
		Settings3 applied = AppController.getInstance().getSettings();
		return applied != null && applied.getPatchMode() == mode ? applied : new Settings3(mode);
	}

	/** The name of the open project (the program's settings keep it). */
	public String getName() {
		return Project.fallbackName();
	}

	/** The name of the open project shown to the user. */
	public String getDisplayName() {
		return getName();
	}

	/** The output folder of the project: {@code output} in the working folder. */
	public Path getOutputPath() {
		return Paths.get(workingDirectory, "output");
	}

	/** The kind of source of the documents the program saves in its output folder: subscriptions. */
	public SourceKind getSourceType() {
		return SourceKind.Subscriptions;
	}

	/** The extension of the program's model files (the subscription files). */
	public String getExtension() {
		return "msz";
	}

	/**
	 * The access rule of the setting {@code key} with the setting's value (the settings' property of that name);
	 * null when the setting is not set.
	 */
	public Object lookup(Object key) {
		if (!(this instanceof Settings)) {
			return null;
		}
		String value = ((Settings) this).getProperty(String.valueOf(key), null);
		return value == null || value.isEmpty() ? null : new Security(value);
	}

	/** The name of the user who runs the program (the owner of the files it writes). */
	public String getCurrentOwner() {
		return System.getProperty("user.name");
	}

	/** The default loop count of the views. */
	public static int getDefaultLevel() {
		return 5;
	}

	/** The default level offset. */
	public static int getDefaultOffset() {
		return 5;
	}

	/** The default speed offset. */
	public static int getDefaultSpeedOffset() {
		return 5;
	}

	/** The default rate. */
	public static int getDefaultRate() {
		return 5;
	}

	/** The default scroll step. */
	public static double getDefaultScroll() {
		return 1.0;
	}

	/** The default scale of the views. */
	public static double getDefaultScale() {
		return 1.0;
	}

	private static double speed;
	private static int speedFactor = 1;
	private static int level;
	private static int limit;
	private static double extent;

	/** The speed of the views. */
	public static void setSpeed(double value) {
		speed = value;
	}

	public static void setSpeedFactor(int value) {
		speedFactor = value;
	}

	/** The level of the views. */
	public static void setLevel(int value) {
		level = value;
	}

	public static void setLimit(int value) {
		limit = value;
	}

	public static void setExtent(double value) {
		extent = value;
	}
}
