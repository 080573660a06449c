package unnamed;

import gfx.Point33;

/**
 * Points as text, as the scan page files hold them: the coordinates separated by spaces.
 */
public final class VectorFormat {

	private VectorFormat() {
	}

	public static String format(Point33 p) {
		return p.x + " " + p.y + " " + p.z;
	}
}
