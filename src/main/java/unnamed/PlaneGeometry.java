package unnamed;

import gfx.Point32;
import gfx.Vector3;

/** A plane (a point on it and its unit normal): distances of points and boxes from it. */
public class PlaneGeometry {

	protected Point32 origin;
	protected Vector3 normal;

	public boolean isValid() {
		return origin != null && normal != null && normal.lengthSquared() > 0;
	}

	/** The distance of a point from the plane. */
	public double distance(double x, double y, double z) {
		return Math.abs((x - origin.x) * normal.x + (y - origin.y) * normal.y + (z - origin.z) * normal.z);
	}

	/** Whether the plane passes through the box. */
	public boolean intersects(BlockStore box) {
		Point32 min = box.getMin(), max = box.getMax();
		boolean below = false, above = false;
		for (int i = 0; i < 8; i++) {
			double x = (i & 1) == 0 ? min.x : max.x;
			double y = (i & 2) == 0 ? min.y : max.y;
			double z = (i & 4) == 0 ? min.z : max.z;
			double d = (x - origin.x) * normal.x + (y - origin.y) * normal.y + (z - origin.z) * normal.z;
			below |= d <= 0;
			above |= d >= 0;
		}
		return below && above;
	}
}
