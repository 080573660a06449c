package unnamed;

import java.awt.Color;

/**
 * Colours shared by several views.
 */
public final class Colors {

	/** Foreground (bar) colour of progress bars. */
	/** Row selection of the tree tables: normal, while typing a search, and the blink of the search. */
	public static final Color DEFAULT = new Color(184, 207, 229);
	public static final Color SEARCH = new Color(255, 240, 170);
	public static final Color HIGHLIGHT = new Color(255, 200, 90);
	public static final Color PROGRESS_FOREGROUND = new Color(35, 170, 255);

	private Colors() {
	}
}
