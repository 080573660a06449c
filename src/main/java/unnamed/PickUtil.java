package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;

import java.util.List;

/** Picks points of an object on the screen. */
public final class PickUtil {

	private PickUtil() {
	}

	/**
	 * The index of the point whose screen position is nearest to (x, y) within the tolerance (pixels), or -1.
	 * @param matrix the transform of the points into the world (null: they are in world coordinates)
	 */
	public static int pickIndex(int x, int y, List<Point33> points, Matrix3 matrix, Constraint3 view,
			double tolerance) {
		int best = -1;
		double bestDistance = tolerance;
		for (int i = 0; i < points.size(); i++) {
			Point32 p = new Point32(points.get(i));
			if (matrix != null) {
				matrix.transform(p);
			}
			Range s = view.project(p);
			double d = Math.hypot(s.x - x, s.y - y);
			if (d <= bestDistance) {
				bestDistance = d;
				best = i;
			}
		}
		return best;
	}
}
