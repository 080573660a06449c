package unnamed;

import java.awt.Color;

/**
 * The colours the views share: the selection of the tables, and the text colours of a path field (a path that
 * is being checked, a path with a problem).
 */
public final class Palette {

	/** The background of the selected rows. */
	public static final Color selection = new Color(184, 207, 229);

	/** The text of a value that is being checked. */
	public static final Color pending = Color.GRAY;

	/** The text of a value with a problem. */
	public static final Color WARNING = new Color(204, 102, 0);

	private Palette() {
	}

	/** The colour with the given alpha (0-255). */
	public static Color withAlpha(Color color, int alpha) {
		return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, alpha)));
	}
}
