package unnamed;

import gfx.Point32;
import gfx.Vector3;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * Best-fit plane of a point set (principal axes): its centre, its normal, a point one unit along the main axis
 * from the centre, and the rms distance of the points from the plane.
 */
public class CircleFit {

	public Point32 center;

	public Vector3 normal;

	public Point32 pointA;

	public double residual;

	/** The normal of the fitted plane (as {@link #normal}). */
	public Vector3 direction;

	/** The unit direction from the centre to {@link #pointA} (the main axis in the plane). */
	public Vector3 reference;

	/**
	 * Fits the points (Hits or vecmath points). Null with fewer than {@code minPoints} (at least 3) points.
	 * @param planar unused
	 */
	public static CircleFit fit(List<?> points, double minPoints, boolean planar) {
		if (points == null || points.size() < Math.max(3, minPoints)) {
			return null;
		}
		List<Point32> list = new ArrayList<>(points.size());
		for (Object o : points) {
			if (o instanceof Hit) {
				list.add(((Hit) o).getPoint());
			} else if (o instanceof Tuple3d) {
				list.add(new Point32((Tuple3d) o));
			}
		}
		FitResult pca = PointSetFitter.fit(list, null);
		CircleFit result = new CircleFit();
		result.center = pca.center;
		result.normal = pca.axes[0];
		result.pointA = VectorMath.offset(pca.center, pca.axes[pca.axisIndex], 1.0);
		double sum = 0.0;
		for (Point32 p : list) {
			double d = VectorMath.dot(VectorMath.difference(pca.center, p), result.normal);
			sum += d * d;
		}
		result.residual = Math.sqrt(sum / list.size());
		result.direction = result.normal;
		result.reference = VectorMath.difference(pca.center, result.pointA);
		return result;
	}

	/**
	 * Fits the points of {@code points} (Hits or vecmath points) that lie within {@code radius} of {@code near}
	 * (context coordinates); null when fewer than {@code minPoints} remain or no points are given.
	 */
	public static CircleFit find(Point32 near, Context context, double radius, Object settings, int minPoints,
			List<?> points, boolean planar, int iterations, boolean weighted, boolean refine) {
		if (near == null || points == null) {
			return null;
		}
		List<Point32> close = new ArrayList<>();
		for (Object o : points) {
			Point32 p = o instanceof Hit h ? h.getPoint() : o instanceof Tuple3d t ? new Point32(t) : null;
			if (p != null && p.distance(near) <= radius) {
				close.add(p);
			}
		}
		return fit(close, minPoints, planar);
	}
}
