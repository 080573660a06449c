package unnamed;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;

import gfx.Matrix2;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;
import gfx.Vector3;

/**
 * Matrix helpers of the scene objects: products, inverses, scaling and Euler angles (x, y, z in radians,
 * applied x first).
 */
public final class MatrixMath {

	private MatrixMath() {
	}

	public static Matrix3 identityMatrix() {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		return m;
	}

	public static Transform identityTransform() {
		Transform t = new Transform();
		t.setIdentity();
		return t;
	}

	/** @return the product of the matrices in order (null entries are skipped) */
	public static Matrix3 compose(Matrix3[] matrices) {
		Matrix3 result = identityMatrix();
		for (Matrix4d m : matrices) {
			if (m != null)
				result.mul(m);
		}
		return result;
	}

	/** @return the product of the transforms in order (null entries are skipped) */
	public static Transform compose(Transform[] transforms) {
		Transform result = identityTransform();
		for (Matrix4f m : transforms) {
			if (m != null)
				result.mul(m);
		}
		return result;
	}

	/** @return a copy of the matrix (identity for null) scaled by the factor */
	public static Matrix3 scaleBy(Matrix3 m, double factor) {
		Matrix3 result = m == null ? identityMatrix() : new Matrix3(m);
		Matrix3 scale = identityMatrix();
		scale.setScale(factor);
		result.mul(scale);
		return result;
	}

	/** @return the point transformed by the matrix, as a vector */
	public static Vector3 applyTo(Point32 point, Matrix3 m) {
		Point32 p = new Point32(point);
		if (m != null)
			m.transform(p);
		return new Vector3(p.x, p.y, p.z);
	}

	public static Transform invert(Transform t) {
		Transform result = new Transform(t);
		result.invert();
		return result;
	}

	/** @return the rotation of the Euler angles */
	public static Matrix2 toMatrix(Vector3 euler) {
		Matrix2 x = new Matrix2();
		x.rotX(euler.x);
		Matrix2 y = new Matrix2();
		y.rotY(euler.y);
		Matrix2 z = new Matrix2();
		z.rotZ(euler.z);
		z.mul(y);
		z.mul(x);
		return z;
	}

	/** @return the Euler angles of the transform's rotation (the inverse of {@link #toMatrix(Vector3)}) */
	public static Vector3 toEuler(Transform t) {
		Matrix2 r = new Matrix2();
		t.get(r);
		double sy = -r.m20;
		double y = Math.asin(Math.max(-1.0, Math.min(1.0, sy)));
		double x;
		double z;
		if (Math.abs(sy) < 0.999999) {
			x = Math.atan2(r.m21, r.m22);
			z = Math.atan2(r.m10, r.m00);
		} else {
			x = Math.atan2(-r.m12, r.m11);
			z = 0.0;
		}
		return new Vector3(x, y, z);
	}
}
