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

	/** The distance of two screen points. */
	public static double distance(org.jogamp.vecmath.Tuple2d p, org.jogamp.vecmath.Tuple2d q) {
		return Math.hypot(p.x - q.x, p.y - q.y);
	}

	/** The point projected along the plane's normal onto the plane through {@code origin}. */
	public static geometry.Geometry2 projectOntoPlane(Tuple3d p, Tuple3d origin, Tuple3d normal, boolean unused) {
		double length = Math.sqrt(dot(normal, normal));
		double along = ((p.x - origin.x) * normal.x + (p.y - origin.y) * normal.y + (p.z - origin.z) * normal.z)
				/ (length * length);
		return new geometry.Geometry2(p.x - along * normal.x, p.y - along * normal.y, p.z - along * normal.z);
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

	/** The sum of two points. */
	public static gfx.Point32 add(Tuple3d a, Tuple3d b) {
		return new gfx.Point32(a.x + b.x, a.y + b.y, a.z + b.z);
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

	/** p moved along d onto the plane through q with normal n (p itself if d lies in the plane). */
	private static double[] moveToPlane(double px, double py, double pz, Tuple3f d, Tuple3f q, Tuple3f n) {
		double denom = d.x * n.x + d.y * n.y + d.z * n.z;
		double t = denom == 0 ? 0 : ((q.x - px) * n.x + (q.y - py) * n.y + (q.z - pz) * n.z) / denom;
		return new double[] { px + t * d.x, py + t * d.y, pz + t * d.z };
	}

	/** The point moved along {@code direction} onto the plane through {@code planePoint} with normal {@code normal}. */
	public static gfx.Point32 snapToPlane(Tuple3d point, Tuple3f direction, Tuple3f planePoint, Tuple3f normal) {
		double[] r = moveToPlane(point.x, point.y, point.z, direction, planePoint, normal);
		return new gfx.Point32(r[0], r[1], r[2]);
	}

	/** The point moved along {@code direction} onto the plane through {@code planePoint} with normal {@code normal}. */
	public static gfx.Point33 snapToPlane(Tuple3f point, Tuple3f direction, Tuple3f planePoint, Tuple3f normal) {
		double[] r = moveToPlane(point.x, point.y, point.z, direction, planePoint, normal);
		return new gfx.Point33((float) r[0], (float) r[1], (float) r[2]);
	}

	private static double[] projectOnto(double px, double py, double pz, Tuple3f a, double dx, double dy, double dz,
			boolean forwardOnly) {
		double dd = dx * dx + dy * dy + dz * dz;
		double t = dd == 0 ? 0 : ((px - a.x) * dx + (py - a.y) * dy + (pz - a.z) * dz) / dd;
		if (forwardOnly && t < 0)
			t = 0;
		return new double[] { a.x + t * dx, a.y + t * dy, a.z + t * dz };
	}

	/** The foot of the point on the line through {@code linePoint} along {@code direction} ({@code forwardOnly}: not behind it). */
	public static gfx.Point32 projectOntoLine(Tuple3d point, Tuple3f linePoint, Tuple3d direction, boolean forwardOnly) {
		double[] r = projectOnto(point.x, point.y, point.z, linePoint, direction.x, direction.y, direction.z, forwardOnly);
		return new gfx.Point32(r[0], r[1], r[2]);
	}

	/** The foot of the point on the line through {@code linePoint} along {@code direction} ({@code forwardOnly}: not behind it). */
	public static gfx.Point33 projectOntoLine(Tuple3f point, Tuple3f linePoint, Tuple3f direction, boolean forwardOnly) {
		double[] r = projectOnto(point.x, point.y, point.z, linePoint, direction.x, direction.y, direction.z, forwardOnly);
		return new gfx.Point33((float) r[0], (float) r[1], (float) r[2]);
	}

	/** The point of the first line nearest to the second line (the first line's point if they are parallel). */
	public static gfx.Point32 intersectLines(Tuple3f p1, Tuple3d d1, Tuple3d p2, Tuple3d d2) {
		double wx = p1.x - p2.x, wy = p1.y - p2.y, wz = p1.z - p2.z;
		double a = d1.x * d1.x + d1.y * d1.y + d1.z * d1.z;
		double b = d1.x * d2.x + d1.y * d2.y + d1.z * d2.z;
		double c = d2.x * d2.x + d2.y * d2.y + d2.z * d2.z;
		double d = d1.x * wx + d1.y * wy + d1.z * wz;
		double e = d2.x * wx + d2.y * wy + d2.z * wz;
		double denom = a * c - b * b;
		double s = Math.abs(denom) < 1.0E-12 ? 0 : (b * e - c * d) / denom;
		return new gfx.Point32(p1.x + s * d1.x, p1.y + s * d1.y, p1.z + s * d1.z);
	}

	/** p + scale * v. */
	public static gfx.Point32 addScaled(Tuple3d p, Tuple3d v, double scale) {
		return new gfx.Point32(p.x + scale * v.x, p.y + scale * v.y, p.z + scale * v.z);
	}

	/** The unit direction from the first point to the second (null if they are equal). */
	public static Vector3 directionBetween(double x1, double y1, double z1, double x2, double y2, double z2) {
		Vector3 v = new Vector3(x2 - x1, y2 - y1, z2 - z1);
		if (v.lengthSquared() == 0)
			return null;
		v.normalize();
		return v;
	}

	/** The unit direction from the first point to the second (null if they are equal). */
	public static Vector3 directionBetween(Tuple3d from, Tuple3d to) {
		return directionBetween(from.x, from.y, from.z, to.x, to.y, to.z);
	}

	/**
	 * The angle (radians, 0 to pi/2) between the line from the first point to the second and the axis (pi/2 if the
	 * points are equal).
	 */
	public static double axisDeviation(double x1, double y1, double z1, double x2, double y2, double z2, double ax,
			double ay, double az) {
		double dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
		double dl = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double al = Math.sqrt(ax * ax + ay * ay + az * az);
		if (dl == 0 || al == 0)
			return Math.PI / 2;
		double cos = Math.abs(dx * ax + dy * ay + dz * az) / (dl * al);
		return Math.acos(Math.min(1.0, cos));
	}

	/** The point moved along the direction by the distance. */
	public static gfx.Point32 offsetPoint(Tuple3d point, Tuple3d direction, double distance) {
		return addScaled(point, direction, distance);
	}

	/** q - p of two float points. */
	public static gfx.FloatVector3 difference(Tuple3f p, Tuple3f q) {
		return new gfx.FloatVector3(q.x - p.x, q.y - p.y, q.z - p.z);
	}

	/** The dot product of two float vectors. */
	public static float dot(Tuple3f v, Tuple3f w) {
		return v.x * w.x + v.y * w.y + v.z * w.z;
	}

	/** The unit direction from a float point to a double point (null if they are equal). */
	public static Vector3 direction(Tuple3f p, Tuple3d q) {
		return directionBetween(p.x, p.y, p.z, q.x, q.y, q.z);
	}

	/** The squared distance of two points. */
	public static double distanceSquared(double x1, double y1, double z1, double x2, double y2, double z2) {
		double dx = x2 - x1, dy = y2 - y1, dz = z2 - z1;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * The point where the line {@code (p2, d2)} meets the plane through {@code p1} normal to {@code d1}, or null if the
	 * line is parallel to the plane.
	 */
	public static gfx.Point32 closestPoint(Tuple3d p1, Tuple3d d1, Tuple3d p2, Tuple3d d2) {
		double b = dot(d1, d2);
		if (Math.abs(b) < 1.0e-12) {
			return null;
		}
		return addScaled(p2, d2, dot(d1, difference(p2, p1)) / b);
	}

	/** The unit direction from p to q (single precision), or null if they are equal. */
	public static gfx.Direction3 direction(Tuple3f p, Tuple3f q) {
		gfx.Direction3 d = new gfx.Direction3(new gfx.FloatVector3(q.x - p.x, q.y - p.y, q.z - p.z));
		if (d.lengthSquared() == 0f) {
			return null;
		}
		d.normalize();
		return d;
	}

	/** The cross product of two directions. */
	public static gfx.Direction3 cross(gfx.Direction3 v, gfx.Direction3 w) {
		gfx.FloatVector3 c = new gfx.FloatVector3();
		c.cross(v, w);
		return new gfx.Direction3(c);
	}

	/** The dot product of a double and a single precision vector. */
	public static double dot(Tuple3d v, Tuple3f w) {
		return v.x * w.x + v.y * w.y + v.z * w.z;
	}

	/** p - q. */
	public static Vector3 subtract(org.jogamp.vecmath.Tuple3d p, org.jogamp.vecmath.Tuple3d q) {
		return new Vector3(p.x - q.x, p.y - q.y, p.z - q.z);
	}

	/** p - q (single precision). */
	public static gfx.FloatVector3 subtract(Tuple3f p, Tuple3f q) {
		return new gfx.FloatVector3(p.x - q.x, p.y - q.y, p.z - q.z);
	}

	/** The distance of a point from the plane through (px, py, pz) with the unit normal (nx, ny, nz). */
	public static double planeDistance(double x, double y, double z, float px, float py, float pz, float nx,
			float ny, float nz) {
		return Math.abs((x - px) * nx + (y - py) * ny + (z - pz) * nz);
	}

	/**
	 * The point of the line {@code (q, d2)} nearest to the line {@code (p, d1)} (single precision), or null if the
	 * lines are parallel.
	 * @param forwardOnly only points in front of {@code q} (along {@code d2})
	 */
	public static gfx.Point33 closestPoint(Tuple3f p, Tuple3f d1, Tuple3f q, Tuple3f d2, boolean forwardOnly) {
		double a = d1.x * d1.x + d1.y * d1.y + d1.z * d1.z;
		double b = d1.x * d2.x + d1.y * d2.y + d1.z * d2.z;
		double c = d2.x * d2.x + d2.y * d2.y + d2.z * d2.z;
		double wx = p.x - q.x, wy = p.y - q.y, wz = p.z - q.z;
		double d = d1.x * wx + d1.y * wy + d1.z * wz;
		double e = d2.x * wx + d2.y * wy + d2.z * wz;
		double denom = a * c - b * b;
		if (Math.abs(denom) < 1.0e-12) {
			return null;
		}
		double t = (a * e - b * d) / denom;
		if (forwardOnly && t < 0) {
			t = 0;
		}
		return new gfx.Point33((float) (q.x + t * d2.x), (float) (q.y + t * d2.y), (float) (q.z + t * d2.z));
	}

	/**
	 * Where the line from {@code start} along {@code direction} meets the plane through {@code planePoint} with the
	 * normal, or null if it is parallel to it.
	 */
	public static gfx.Point32 intersectPlane(org.jogamp.vecmath.Tuple3d planePoint, org.jogamp.vecmath.Tuple3d normal,
			org.jogamp.vecmath.Tuple3d start, org.jogamp.vecmath.Tuple3d direction) {
		if (planePoint == null || normal == null || start == null || direction == null) {
			return null;
		}
		double denom = normal.x * direction.x + normal.y * direction.y + normal.z * direction.z;
		if (Math.abs(denom) < 1.0e-12) {
			return null;
		}
		double t = (normal.x * (planePoint.x - start.x) + normal.y * (planePoint.y - start.y)
				+ normal.z * (planePoint.z - start.z)) / denom;
		return new gfx.Point32(start.x + t * direction.x, start.y + t * direction.y, start.z + t * direction.z);
	}

	/** As the double-precision form, in single precision. */
	public static gfx.Point33 intersectPlane(Tuple3f planePoint, Tuple3f normal, Tuple3f start, Tuple3f direction) {
		if (planePoint == null || normal == null || start == null || direction == null) {
			return null;
		}
		double denom = normal.x * direction.x + normal.y * direction.y + normal.z * direction.z;
		if (Math.abs(denom) < 1.0e-12) {
			return null;
		}
		double t = (normal.x * (planePoint.x - start.x) + normal.y * (planePoint.y - start.y)
				+ normal.z * (planePoint.z - start.z)) / denom;
		return new gfx.Point33((float) (start.x + t * direction.x), (float) (start.y + t * direction.y),
				(float) (start.z + t * direction.z));
	}

	/** p moved by d along dir (single precision). */
	public static gfx.Point33 offset(gfx.Point33 p, Tuple3f dir, double d) {
		return new gfx.Point33((float) (p.x + d * dir.x), (float) (p.y + d * dir.y), (float) (p.z + d * dir.z));
	}

	/** p moved by d along a single-precision direction. */
	public static gfx.Point32 offset(gfx.Point32 p, Tuple3f dir, double d) {
		return new gfx.Point32(p.x + d * dir.x, p.y + d * dir.y, p.z + d * dir.z);
	}

	/** The cross product of two vectors. */
	public static Vector3 cross(Vector3 v, Vector3 w) {
		Vector3 out = new Vector3();
		out.cross(v, w);
		return out;
	}

	/** The unit direction from p to q in single precision; null when they coincide. */
	public static gfx.FloatVector3 directionF(Tuple3f p, Tuple3f q) {
		gfx.FloatVector3 v = new gfx.FloatVector3(q.x - p.x, q.y - p.y, q.z - p.z);
		if (!(v.length() > 0f)) {
			return null;
		}
		v.normalize();
		return v;
	}

	/**
	 * The part of {@code v} that lies in the plane with normal {@code normal}: v less its component along the
	 * normal. {@code unused}: as the callers pass it.
	 */
	public static Vector3 projectOnto(Tuple3f v, Tuple3d normal, boolean unused) {
		Vector3 n = new Vector3(normal);
		double len = n.length();
		if (len > 0.0) {
			n.scale(1.0 / len);
		}
		double d = v.x * n.x + v.y * n.y + v.z * n.z;
		return new Vector3(v.x - d * n.x, v.y - d * n.y, v.z - d * n.z);
	}
}
