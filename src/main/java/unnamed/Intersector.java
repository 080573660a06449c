package unnamed;

import gfx.Point32;
import gfx.Range;

/**
 * Screen-space picking of points.
 */
public class Intersector {

	/**
	 * The distance in pixels from the screen point (x, y) to the screen point of the world point (px, py, pz) in
	 * the view; infinite when it is farther than {@code tolerance} pixels.
	 */
	public static double screenDistance(int x, int y, double px, double py, double pz, Constraint3 view, double tolerance) {
		if (view == null) {
			return Double.POSITIVE_INFINITY;
		}
		Range p = view.project(new Point32(px, py, pz));
		double d = Math.hypot(p.x - x, p.y - y);
		return d <= tolerance ? d : Double.POSITIVE_INFINITY;
	}
}
