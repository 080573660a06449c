package unnamed;

/**
 * Guard holder read by the linked POV views ({@link LinkMouseListener}): non-null, a click that applied its
 * geometry ends there.
 */
public final class ControlFlags {

	private static final String[] FLAGS = new String[0];

	private ControlFlags() {
	}

	public static String[] getFlags() {
		return FLAGS;
	}
}
