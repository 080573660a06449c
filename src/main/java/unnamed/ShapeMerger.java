package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/**
 * Merges two planar faces that lie in about the same plane and touch: their outlines become one (the convex hull of
 * both in their common plane).
 */
public class ShapeMerger {

	private ShapeMerger() {
	}

	/**
	 * Returns the merged outline of the two faces, or null when they do not merge: their planes differ by more than
	 * {@code maxAngle} degrees, or no point of one lies within {@code linearResolution} of the other's points.
	 */
	public static List<Point3f> merge(Face first, Face second, double linearResolution, double maxAngle) {
		List<? extends Tuple3f> a = first.getPoints(false);
		List<? extends Tuple3f> b = second.getPoints(false);
		if (a == null || b == null || a.size() < 3 || b.size() < 3) {
			return null;
		}
		Vector3d na = normal(a);
		Vector3d nb = normal(b);
		if (na == null || nb == null) {
			return null;
		}
		double cos = Math.abs(na.dot(nb));
		if (Math.toDegrees(Math.acos(Math.min(1.0, cos))) > maxAngle) {
			return null;
		}
		if (!touch(a, b, linearResolution)) {
			return null;
		}
		List<Tuple3f> all = new ArrayList<>(a);
		all.addAll(b);
		return hull(all, na);
	}

	/** The unit normal of an outline (Newell's method), null for a degenerate one. */
	private static Vector3d normal(List<? extends Tuple3f> points) {
		Vector3d n = new Vector3d();
		int count = points.size();
		for (int i = 0; i < count; i++) {
			Tuple3f p = points.get(i);
			Tuple3f q = points.get((i + 1) % count);
			n.x += (p.y - q.y) * (p.z + q.z);
			n.y += (p.z - q.z) * (p.x + q.x);
			n.z += (p.x - q.x) * (p.y + q.y);
		}
		if (n.length() == 0.0) {
			return null;
		}
		n.normalize();
		return n;
	}

	private static boolean touch(List<? extends Tuple3f> a, List<? extends Tuple3f> b, double distance) {
		for (Tuple3f p : a) {
			for (Tuple3f q : b) {
				double dx = p.x - q.x, dy = p.y - q.y, dz = p.z - q.z;
				if (dx * dx + dy * dy + dz * dz <= distance * distance) {
					return true;
				}
			}
		}
		return false;
	}

	/** The convex hull of the points seen along the normal (monotone chain), back in 3D in the mean plane. */
	private static List<Point3f> hull(List<Tuple3f> points, Vector3d normal) {
		Vector3d u = new Vector3d(Math.abs(normal.x) < 0.9 ? 1 : 0, Math.abs(normal.x) < 0.9 ? 0 : 1, 0);
		Vector3d v = new Vector3d();
		v.cross(normal, u);
		v.normalize();
		u.cross(v, normal);
		u.normalize();
		double depth = 0;
		int n = points.size();
		double[][] xy = new double[n][2];
		for (int i = 0; i < n; i++) {
			Tuple3f p = points.get(i);
			xy[i][0] = u.x * p.x + u.y * p.y + u.z * p.z;
			xy[i][1] = v.x * p.x + v.y * p.y + v.z * p.z;
			depth += normal.x * p.x + normal.y * p.y + normal.z * p.z;
		}
		depth /= n;
		java.util.Arrays.sort(xy, (p, q) -> p[0] != q[0] ? Double.compare(p[0], q[0]) : Double.compare(p[1], q[1]));
		double[][] h = new double[2 * n][];
		int k = 0;
		for (int i = 0; i < n; i++) {
			while (k >= 2 && cross(h[k - 2], h[k - 1], xy[i]) <= 0) k--;
			h[k++] = xy[i];
		}
		for (int i = n - 2, t = k + 1; i >= 0; i--) {
			while (k >= t && cross(h[k - 2], h[k - 1], xy[i]) <= 0) k--;
			h[k++] = xy[i];
		}
		List<Point3f> out = new ArrayList<>();
		for (int i = 0; i < k - 1; i++) {
			double s = h[i][0], t = h[i][1];
			out.add(new Point3f((float) (u.x * s + v.x * t + normal.x * depth),
					(float) (u.y * s + v.y * t + normal.y * depth), (float) (u.z * s + v.z * t + normal.z * depth)));
		}
		return out;
	}

	private static double cross(double[] o, double[] a, double[] b) {
		return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]);
	}
}
