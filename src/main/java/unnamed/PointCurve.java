package unnamed;

import gfx.Point33;

import java.util.ArrayList;
import java.util.List;

/** A curve through points: a polyline, closed or open. */
public class PointCurve extends ShapeCurve {

	private final List<Point33> points;
	private final boolean open;

	public PointCurve(List<Point33> points, boolean open) {
		this.points = new ArrayList<>(points);
		this.open = open;
	}

	@Override
	public boolean isValid() {
		return points.size() >= 2;
	}

	@Override
	public double distanceTo(double x, double y, double z) {
		double best = Double.POSITIVE_INFINITY;
		int n = points.size();
		int segments = open ? n - 1 : n;
		for (int i = 0; i < segments; i++) {
			Point33 a = points.get(i), b = points.get((i + 1) % n);
			double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
			double len2 = dx * dx + dy * dy + dz * dz;
			double t = len2 == 0 ? 0 : ((x - a.x) * dx + (y - a.y) * dy + (z - a.z) * dz) / len2;
			t = Math.max(0, Math.min(1, t));
			best = Math.min(best, Math.sqrt(VectorMath.distanceSquared(x, y, z, a.x + t * dx, a.y + t * dy,
					a.z + t * dz)));
		}
		return best;
	}
}
