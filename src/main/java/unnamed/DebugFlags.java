package unnamed;

/**
 * Whether the program runs in debug (developer) mode: system property {@code mysurvey.debug=true}.
 */
public final class DebugFlags {

	private DebugFlags() {
	}

	public static boolean isDebug() {
		return Boolean.getBoolean("mysurvey.debug");
	}

	public static boolean isDebugOn() {
		return isDebug();
	}

	public static boolean isEnabled() {
		return isDebug();
	}

	/** Whether the property panels offer the export of an element (a developer tool): in debug mode. */
	public static boolean isExportEnabled() {
		return isDebug();
	}
}
