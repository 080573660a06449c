package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Range;

import java.util.List;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/** Picks points of an object on the screen. */
public final class PickUtil {

	private PickUtil() {
	}

	/**
	 * The index of the point (double or single precision) whose screen position is nearest to (x, y) within the tolerance (pixels), or -1.
	 * @param matrix the transform of the points into the world (null: they are in world coordinates)
	 */
	public static int pickIndex(int x, int y, List<?> points, Matrix3 matrix, Constraint3 view,
			double tolerance) {
		int best = -1;
		double bestDistance = tolerance;
		for (int i = 0; i < points.size(); i++) {
			Object point = points.get(i);
			Point32 p = point instanceof Tuple3d ? new Point32((Tuple3d) point) : new Point32((Tuple3f) point);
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
