package unnamed;

import gfx.Point32;
import gfx.Vector3;

import java.util.List;

/**
 * Normal of the plane that best fits a point set.
 */
public final class PlaneEstimator {

	private PlaneEstimator() {
	}

	/** Unit normal of the best-fit plane, or null with fewer than 3 points. */
	public static Vector3 estimateNormal(List<Point32> points) {
		if (points == null || points.size() < 3) {
			return null;
		}
		return PointSetFitter.fit(points, null).axes[0];
	}

	/** Obfuscator guard holder: null keeps the callers on their normal path. */
	public static Counter2[] getFlags() {
		return null;
	}
}
