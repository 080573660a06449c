package unnamed;

import gfx.Vector3;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * Static vector helpers on vecmath tuples.
 */
public final class VectorMath {

	/** Ratio of a cube's diagonal to its side. */
	public static final double DIAGONAL_FACTOR = Math.sqrt(3.0);

	private VectorMath() {
	}

	public static double toRadians(float degrees) {
		return Math.toRadians(degrees);
	}

	/** Unit vector from p to q, or null when the points coincide. */
	public static Vector3 direction(Tuple3d p, Tuple3d q) {
		Vector3 v = new Vector3(q.x - p.x, q.y - p.y, q.z - p.z);
		double len = v.length();
		if (!(len > 0.0)) {
			return null;
		}
		v.scale(1.0 / len);
		return v;
	}

	public static double distance(Tuple3d p, Tuple3d q) {
		return distance(p.x, p.y, p.z, q.x, q.y, q.z);
	}

	public static double distance(Tuple3f p, Tuple3f q) {
		return distance(p.x, p.y, p.z, q.x, q.y, q.z);
	}

	public static double distance(double x1, double y1, double z1, double x2, double y2, double z2) {
		double dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/** Distance of p from the line through origin along dir. */
	public static double distanceFromAxis(Tuple3d p, Tuple3d origin, Tuple3d dir) {
		double dx = p.x - origin.x, dy = p.y - origin.y, dz = p.z - origin.z;
		double cx = dy * dir.z - dz * dir.y;
		double cy = dz * dir.x - dx * dir.z;
		double cz = dx * dir.y - dy * dir.x;
		double len = Math.sqrt(dir.x * dir.x + dir.y * dir.y + dir.z * dir.z);
		return Math.sqrt(cx * cx + cy * cy + cz * cz) / len;
	}

	/** The cross product v × w. */
	public static gfx.FloatVector3 cross(gfx.FloatVector3 v, gfx.FloatVector3 w) {
		return new gfx.FloatVector3(v.y * w.z - v.z * w.y, v.z * w.x - v.x * w.z, v.x * w.y - v.y * w.x);
	}

	public static double dot(Tuple3d v, Tuple3d w) {
		return v.x * w.x + v.y * w.y + v.z * w.z;
	}

	public static double dot(double x1, double y1, double z1, double x2, double y2, double z2) {
		return x1 * x2 + y1 * y2 + z1 * z2;
	}

	/** The vector from p to q. */
	public static Vector3 difference(Tuple3d p, Tuple3d q) {
		return new Vector3(q.x - p.x, q.y - p.y, q.z - p.z);
	}

	/** p moved by d along dir; a point of p's type. */
	@SuppressWarnings("unchecked")
	public static <T extends Tuple3d> T offset(T p, Tuple3d dir, double d) {
		T r = (T) p.clone();
		r.x += d * dir.x;
		r.y += d * dir.y;
		r.z += d * dir.z;
		return r;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Tuple3d> T midpoint(T p, Tuple3d q) {
		T r = (T) p.clone();
		r.interpolate(q, 0.5);
		return r;
	}

	public static boolean isNonZero(Tuple3d v) {
		return v != null && (v.x != 0.0 || v.y != 0.0 || v.z != 0.0);
	}

	public static Vector3 unitX() {
		return new Vector3(1.0, 0.0, 0.0);
	}

	public static Vector3 unitY() {
		return new Vector3(0.0, 1.0, 0.0);
	}

	public static Vector3 unitZ() {
		return new Vector3(0.0, 0.0, 1.0);
	}

	/** The sum of the two vectors. */
	public static Vector3 combine(Tuple3d a, Tuple3d b) {
		return new Vector3(a.x + b.x, a.y + b.y, a.z + b.z);
	}

	/** The midpoint of two float points. */
	public static gfx.Point33 midpoint(gfx.Point33 p, gfx.Point33 q) {
		return new gfx.Point33((p.x + q.x) / 2, (p.y + q.y) / 2, (p.z + q.z) / 2);
	}

	/** The distance between a double and a float point. */
	public static double distance(Tuple3d p, Tuple3f q) {
		return distance(p.x, p.y, p.z, q.x, q.y, q.z);
	}

	/** The value with rounding noise around zero (and -0) made 0. */
	public static double normalize(double value) {
		return Math.abs(value) < 1.0E-12 ? 0.0 : value;
	}
}
