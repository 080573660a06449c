package unnamed;

/**
 * Tells whether the program's own windows may react (to keys, focus) or whether a modal file chooser is
 * open. The choosers clear the flag while they are shown and set it again when they close.
 */
public final class DialogGuard {

	private static volatile boolean active = true;

	private DialogGuard() {
	}

	/** Called by OpenFileChooser: false while its dialog is shown. */
	public static void setActive(boolean value) {
		active = value;
	}

	/** Called by ExtendedFileChooser with the same pattern as {@link #setActive(boolean)}. */
	public static void setSuppressed(boolean value) {
		active = value;
	}
}
