package unnamed;

/**
 * Carries the licence edition from the licence manager to the windows that show or hide what it allows.
 */
public class LicenseEventBus {

	private static volatile EdfMode mode = EdfMode.UNDEFINED;

	/** Announces the edition now in force. */
	public static void post(EdfMode newMode) {
		mode = newMode == null ? EdfMode.UNDEFINED : newMode;
		Log.logger.info("Licence edition: " + mode.getLabel());
	}

	/** The edition last announced (UNDEFINED before any). */
	public static EdfMode getMode() {
		return mode;
	}

	/** Whether an edition is in force. */
	public static boolean isActive() {
		return EdfMode.isValid(mode);
	}
}
