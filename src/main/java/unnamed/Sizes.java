package unnamed;

import java.awt.Dimension;

/**
 * Fixed sizes of the user interface.
 */
public class Sizes {

	/** The largest size of the message text of a notification card. */
	public static final Dimension MESSAGE_MAX_SIZE = new Dimension(300, 200);
}
