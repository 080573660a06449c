package unnamed;

import gfx.Point32;
import gfx.Range;

import java.util.List;

/**
 * Screen-space picking of an item's points and of the edges between them.
 */
public class PointHitTester {

	/**
	 * The index of the point nearest to the screen point (x, y) within {@code tolerance} pixels, -1 for none.
	 * Points listed in {@code skip} are left out; {@code nearest} false takes the first one in reach.
	 */
	public static int hitVertex(int x, int y, List<Point32> points, List<Integer> skip, boolean nearest, Constraint3 view,
			double tolerance) {
		if (points == null || view == null) {
			return -1;
		}
		int best = -1;
		double bestDistance = tolerance;
		for (int i = 0; i < points.size(); i++) {
			if (skip != null && skip.contains(i)) {
				continue;
			}
			Range p = view.project(points.get(i));
			double d = Math.hypot(p.x - x, p.y - y);
			if (d <= bestDistance) {
				if (!nearest) {
					return i;
				}
				best = i;
				bestDistance = d;
			}
		}
		return best;
	}

	/**
	 * The index i of the edge from point i to point i+1 (the last one closing the loop) nearest to the screen point
	 * (x, y) within {@code tolerance} pixels, -1 for none. Edges listed in {@code skip} are left out.
	 */
	public static int hitEdge(int x, int y, List<Point32> points, List<Integer> skip, Constraint3 view, double tolerance) {
		if (points == null || view == null || points.size() < 2) {
			return -1;
		}
		int best = -1;
		double bestDistance = tolerance;
		for (int i = 0; i < points.size(); i++) {
			if (skip != null && skip.contains(i)) {
				continue;
			}
			Range a = view.project(points.get(i));
			Range b = view.project(points.get((i + 1) % points.size()));
			double dx = b.x - a.x, dy = b.y - a.y, len2 = dx * dx + dy * dy;
			double t = len2 > 0 ? Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2)) : 0;
			double d = Math.hypot(a.x + t * dx - x, a.y + t * dy - y);
			if (d <= bestDistance) {
				best = i;
				bestDistance = d;
			}
		}
		return best;
	}
}
