package unnamed;

import java.awt.Color;

/**
 * Colours shared by several views.
 */
public final class Colors {

	/** Foreground (bar) colour of progress bars. */
	public static final Color PROGRESS_FOREGROUND = new Color(35, 170, 255);

	private Colors() {
	}
}
