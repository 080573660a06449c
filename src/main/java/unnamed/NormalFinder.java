package unnamed;

import gfx.Point33;
import gfx.Vector3;

import java.util.List;

/**
 * The normal of a polygon of points.
 */
public class NormalFinder {

	/** The unit normal of the polygon through the points (Newell's method); null with fewer than 3 points or none. */
	public static Vector3 normalOf(List<Point33> points) {
		if (points == null || points.size() < 3) {
			return null;
		}
		double nx = 0, ny = 0, nz = 0;
		for (int i = 0; i < points.size(); i++) {
			Point33 p = points.get(i), q = points.get((i + 1) % points.size());
			nx += (p.y - q.y) * (p.z + q.z);
			ny += (p.z - q.z) * (p.x + q.x);
			nz += (p.x - q.x) * (p.y + q.y);
		}
		Vector3 n = new Vector3(nx, ny, nz);
		if (n.length() < 1.0e-12) {
			return null;
		}
		n.normalize();
		return n;
	}
}
