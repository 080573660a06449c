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

	/** The options a new scene map of the kind is made with: its type. */
	public static ConfigStore2 create(SourceKind kind) {
		ConfigStore2<String, Object> options = new ConfigStore2<>();
		options.put("type", kind.getType());
		return options;
	}

	/** Called by ExtendedFileChooser with the same pattern as {@link #setActive(boolean)}. */
	public static void setSuppressed(boolean value) {
		active = value;
	}
}
