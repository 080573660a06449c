package unnamed;

/**
 * Shared flags left by the obfuscator: an array read and reset by the dialogs that use it (OptionsDialog).
 * Callers only hand it around, so the value does not change their path.
 */
public class Resources2 {

	private static String[] flags;

	/** The view canvas whose scene is picked in; null: none. */
	private final AudioDevice.ViewCanvas canvas;

	/** The picking of {@code canvas}. */
	public Resources2(AudioDevice.ViewCanvas canvas) {
		this.canvas = canvas;
	}

	/** Whether the canvas can be picked in: it is attached to its scene. */
	public boolean isAvailable() {
		return canvas != null && canvas.isAttached();
	}

	/** Returns the current flag array (null until set). */
	public static String[] getFlags() {
		return flags;
	}

	/** Replaces the flag array. */
	public static void setFlags(String[] newFlags) {
		flags = newFlags;
	}

	/**
	 * The frame an item is shown and measured in for an overlay mode or quantity: its own (fitted or moved) frame while
	 * it is edited or changed by the user, else its source frame (each falls back on the other); null without either.
	 */
	public static Axes findAxes(InspectedItem item, String mode, boolean editing) {
		if (item == null)
			return null;
		Axes own = item.getAxes(1);
		Axes source = item.getAxes(0);
		if (editing || item.isModified())
			return own != null ? own : source;
		return source != null ? source : own;
	}
}
