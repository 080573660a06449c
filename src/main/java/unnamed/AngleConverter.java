package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Vector3;

import org.jogamp.vecmath.Point2d;

/**
 * Conversions between angles, directions and rotation matrices. Directions use a z-up frame:
 * longitude {@code lon} about z from x, latitude {@code lat} above the xy plane.
 */
public class AngleConverter {

	private AngleConverter() {
	}

	/** Writes the unit direction of longitude {@code lon} and latitude {@code lat} (radians) into {@code out}. */
	public static void toDirection(double lon, double lat, Point32 out) {
		out.set(Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat));
	}

	/**
	 * Writes the longitude (x, in [0, 2pi)) and latitude (y) in radians of the direction {@code (x, y, z)} into
	 * {@code out}: the inverse of {@link #toDirection}.
	 */
	public static void toSpherical(double x, double y, double z, Point2d out) {
		double lon = Math.atan2(y, x);
		if (lon < 0) {
			lon += 2 * Math.PI;
		}
		double r = Math.sqrt(x * x + y * y + z * z);
		out.x = lon;
		out.y = r == 0 ? 0 : Math.asin(z / r);
	}

	/**
	 * The rotation by {@code angle} (radians) about {@code axis}, where the axis and the result are given in the
	 * basis {@code ex, ey, ez}.
	 */
	public static Matrix3 rotation(Vector3 axis, double angle, Vector3 ex, Vector3 ey, Vector3 ez) {
		Vector3 a = new Vector3(axis);
		a.normalize();
		Matrix3 r = new Matrix3();
		r.setIdentity();
		r.setRotation(new org.jogamp.vecmath.AxisAngle4d(a, angle));
		Matrix3 basis = new Matrix3();
		basis.setIdentity();
		basis.setColumn(0, ex.x, ex.y, ex.z, 0);
		basis.setColumn(1, ey.x, ey.y, ey.z, 0);
		basis.setColumn(2, ez.x, ez.y, ez.z, 0);
		Matrix3 inverse = new Matrix3(basis);
		inverse.invert();
		Matrix3 result = new Matrix3(basis);
		result.mul(r);
		result.mul(inverse);
		return result;
	}

	/** The product of the transforms, left to right. */
	public static Matrix3 combine(Matrix3[] transforms) {
		Matrix3 result = new Matrix3();
		result.setIdentity();
		for (Matrix3 m : transforms) {
			result.mul(m);
		}
		return result;
	}

	/** The inverse of the transform (a new matrix). */
	public static Matrix3 invert(Matrix3 transform) {
		Matrix3 result = new Matrix3(transform);
		result.invert();
		return result;
	}

	/** A new identity shape matrix. */
	public static gfx.Matrix4 createTransform() {
		gfx.Matrix4 m = new gfx.Matrix4();
		m.setIdentity();
		return m;
	}

	/** Moves the shape matrix by the offset. */
	public static void translate(gfx.Matrix4 m, float x, float y, float z) {
		m.m03 += x;
		m.m13 += y;
		m.m23 += z;
	}

	/** The translation of the shape matrix as a point. */
	public static geometry.Position2 toPosition(gfx.Matrix4 m) {
		return new geometry.Position2(new org.jogamp.vecmath.Point3d(m.m03, m.m13, m.m23));
	}

	/** The shape matrix as text (its rows). */
	public static String describe(gfx.Matrix4 m) {
		return m == null ? "" : m.toString().trim().replace('\n', ';');
	}

	/** The angle between two directions, in degrees (0 when one of them has no length). */
	public static double angleBetween(Vector3 a, Vector3 b) {
		if (a == null || b == null || a.length() == 0 || b.length() == 0)
			return 0;
		return Math.toDegrees(a.angle(b));
	}
}
