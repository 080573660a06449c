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
		this.view = null;
		this.code = 0;
	}

	/** The view an item is edited in (null: none). */
	private final Constraint3 view;

	/** The edit mode of the view: the layer it draws (2: a section, where only the outline is moved). */
	public final int code;

	/** The editing of items in a view (PlanarShape). */
	public Resources2(Constraint3 view) {
		this.canvas = null;
		this.view = view;
		this.code = view != null ? view.getLayer() : 0;
	}

	/** Whether the view edits the items it shows: it has a selected group. */
	public boolean isActive() {
		return view != null && view.getGroup() != null;
	}

	/** The frame an item is edited in: its own frame, else its source frame. */
	public Axes resolveAxes(InspectedItem item) {
		return findAxes(item, null, true);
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
