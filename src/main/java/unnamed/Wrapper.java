package unnamed;

import gfx.Point32;

/**
 * A hit made from a found point (the hit factory of the point finders).
 */
public class Wrapper extends Hit {

	public Wrapper(Point32 point) {
		super(point.x, point.y, point.z, 0);
	}
}
