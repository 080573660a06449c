package unnamed;

import java.util.Date;

/**
 * The position of a time scale: the date at its left edge and the pixel offset of the view.
 */
public class ScalePosition {

	public Date date = new Date();
	public int offset;
}
