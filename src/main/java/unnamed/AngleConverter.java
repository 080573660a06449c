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
	/** A new identity matrix. */
	public static Matrix3 newMatrix() {
		Matrix3 matrix = new Matrix3();
		matrix.setIdentity();
		return matrix;
	}

	public static Matrix3 invert(Matrix3 transform) {
		Matrix3 result = new Matrix3(transform);
		result.invert();
		return result;
	}

	/** The inverse of the 3x3 matrix (a new matrix). */
	public static gfx.Matrix2 invert(gfx.Matrix2 transform) {
		gfx.Matrix2 result = new gfx.Matrix2();
		result.set(transform);
		result.invert();
		return result;
	}

	/** The inverse of the 4x4 matrix (a new matrix). */
	public static Matrix3 invert4x4(Matrix3 matrix) {
		return invert(matrix);
	}

	/** The transform whose columns are the axes {@code x}, {@code y}, {@code z}, placed at {@code origin}. */
	public static Matrix3 toMatrix(geometry.Direction x, geometry.Direction y, geometry.Direction z, geometry.Geometry2 origin) {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		m.setColumn(0, x.x, x.y, x.z, 0);
		m.setColumn(1, y.x, y.y, y.z, 0);
		m.setColumn(2, z.x, z.y, z.z, 0);
		m.setColumn(3, origin.x, origin.y, origin.z, 1);
		return m;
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

	/** A new identity transform (single precision). */
	public static gfx.Transform identity() {
		gfx.Transform t = new gfx.Transform();
		t.setIdentity();
		return t;
	}

	/** A new identity transform to be given a scale (its diagonal). */
	public static gfx.Transform scaleIdentity() {
		return identity();
	}

	/** The inverse of the transform (a new transform). */
	public static gfx.Transform invert(gfx.Transform transform) {
		gfx.Transform result = new gfx.Transform(transform);
		result.invert();
		return result;
	}

	/** The product of the transforms, left to right. */
	public static gfx.Transform multiply(gfx.Transform[] transforms) {
		gfx.Transform result = identity();
		for (gfx.Transform t : transforms) {
			result.mul(t);
		}
		return result;
	}

	/** The x coordinate of the transformed homogeneous point (x, y, z, w). */
	public static double homogeneousX(double x, double y, double z, double w, org.jogamp.vecmath.Matrix4f m) {
		return m.m00 * x + m.m01 * y + m.m02 * z + m.m03 * w;
	}

	/** The y coordinate of the transformed homogeneous point (x, y, z, w). */
	public static double homogeneousY(double x, double y, double z, double w, org.jogamp.vecmath.Matrix4f m) {
		return m.m10 * x + m.m11 * y + m.m12 * z + m.m13 * w;
	}

	/** The z coordinate of the transformed homogeneous point (x, y, z, w). */
	public static double homogeneousZ(double x, double y, double z, double w, org.jogamp.vecmath.Matrix4f m) {
		return m.m20 * x + m.m21 * y + m.m22 * z + m.m23 * w;
	}

	public static double toDegrees(double radians) {
		return Math.toDegrees(radians);
	}

	/** The angle in [0, 2 pi). */
	public static double normalize(double radians) {
		double twoPi = 2 * Math.PI;
		return ((radians % twoPi) + twoPi) % twoPi;
	}

	/**
	 * The Euler angles (radians) of the rotation of a transform: rotations about x (roll), y (pitch) and z (yaw),
	 * applied in that order.
	 */
	public static double[] a(Matrix3 transform) {
		org.jogamp.vecmath.Matrix3d r = new org.jogamp.vecmath.Matrix3d();
		transform.getRotationScale(r);
		double pitch = Math.asin(Math.max(-1.0, Math.min(1.0, -r.m20)));
		double roll;
		double yaw;
		if (Math.abs(r.m20) < 0.999999) {
			roll = Math.atan2(r.m21, r.m22);
			yaw = Math.atan2(r.m10, r.m00);
		} else {
			roll = Math.atan2(-r.m12, r.m11);
			yaw = 0;
		}
		return new double[] { roll, pitch, yaw };
	}

	/** Writes the sixteen entries of a transform, row by row. */
	public static void write(gfx.Transform transform, java.io.DataOutputStream out) throws java.io.IOException {
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				out.writeFloat(transform.getElement(r, c));
			}
		}
	}

	/** Reads a transform written by {@link #write}; {@code inverted}: gives its inverse. */
	public static gfx.Transform read(java.io.DataInputStream in, boolean inverted) throws java.io.IOException {
		gfx.Transform transform = new gfx.Transform();
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {
				transform.setElement(r, c, in.readFloat());
			}
		}
		if (inverted) {
			transform.invert();
		}
		return transform;
	}

	/** The product of the shapes, left to right; null shapes are left out. */
	public static gfx.Matrix4 multiply(gfx.Matrix4[] transforms) {
		gfx.Matrix4 result = new gfx.Matrix4();
		result.setIdentity();
		for (gfx.Matrix4 t : transforms) {
			if (t != null) {
				result.mul(t);
			}
		}
		return result;
	}
}
