package unnamed;

import gfx.Range;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The convex hull of 2-D points. */
public final class JavaUtil4 {

	private JavaUtil4() {
	}

	/** The convex hull of the points (monotone chain), counter-clockwise, without repeating the first point. */
	public static List<Range> convexHull(List<Range> points) {
		List<Range> sorted = new ArrayList<>(points);
		sorted.sort(Comparator.<Range>comparingDouble(p -> p.x).thenComparingDouble(p -> p.y));
		int n = sorted.size();
		if (n < 3) {
			return sorted;
		}
		Range[] hull = new Range[2 * n];
		int k = 0;
		for (int i = 0; i < n; ++i) {
			while (k >= 2 && cross(hull[k - 2], hull[k - 1], sorted.get(i)) <= 0) {
				--k;
			}
			hull[k++] = sorted.get(i);
		}
		for (int i = n - 2, lower = k + 1; i >= 0; --i) {
			while (k >= lower && cross(hull[k - 2], hull[k - 1], sorted.get(i)) <= 0) {
				--k;
			}
			hull[k++] = sorted.get(i);
		}
		List<Range> result = new ArrayList<>(k - 1);
		for (int i = 0; i < k - 1; ++i) {
			result.add(hull[i]);
		}
		return result;
	}

	private static double cross(Range o, Range a, Range b) {
		return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
	}
}
