package unnamed;

import java.util.List;

import Jama.Matrix;

/**
 * Circle and arc sampling of point slices.
 */
public class SphereSampler {

	/**
	 * Fits a circle (algebraic least squares) to points in the plane of {@code axes}.
	 * Returns null when the fit is degenerate or its radius is outside [minRadius, maxRadius].
	 */
	public static PointCluster fitArc(List<PlanarHit> hits, List<Integer> ids, Axes axes, int type,
			double minRadius, double maxRadius) {
		if (hits == null || hits.size() < 3) {
			return null;
		}
		int n = hits.size();
		Matrix a = new Matrix(n, 3);
		Matrix b = new Matrix(n, 1);
		for (int i = 0; i < n; i++) {
			Hit h = hits.get(i);
			a.set(i, 0, h.getX());
			a.set(i, 1, h.getY());
			a.set(i, 2, 1.0);
			b.set(i, 0, -(h.getX() * h.getX() + h.getY() * h.getY()));
		}
		double[] s;
		try {
			s = a.solve(b).getColumnPackedCopy();
		} catch (RuntimeException e) {
			return null;
		}
		double cx = -s[0] / 2.0, cy = -s[1] / 2.0;
		double r2 = cx * cx + cy * cy - s[2];
		if (!(r2 > 0.0) || Double.isNaN(r2)) {
			return null;
		}
		double r = Math.sqrt(r2);
		if (r < minRadius || r > maxRadius) {
			return null;
		}
		double sum = 0.0;
		for (Hit h : hits) {
			double d = Math.hypot(h.getX() - cx, h.getY() - cy) - r;
			sum += d * d;
		}
		PointCluster arc = new PointCluster();
		arc.center = axes.toWorld(cx, cy, 0.0);
		arc.radius = r;
		arc.error = Math.sqrt(sum / n);
		arc.pointIds = ids;
		arc.axes = axes;
		return arc;
	}
}
