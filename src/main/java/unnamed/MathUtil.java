package unnamed;

import gfx.Vector3;

import org.jogamp.vecmath.Matrix4d;

/**
 * Matrix helpers of the tiles: the identity, and a rotation by Euler angles.
 */
public final class MathUtil {

	private MathUtil() {
	}

	public static Matrix4d identity() {
		Matrix4d m = new Matrix4d();
		m.setIdentity();
		return m;
	}

	/** {@code m} followed by the rotation of the Euler angles (radians, about x, then y, then z). */
	public static Matrix4d rotate(Matrix4d m, Vector3 euler) {
		Matrix4d r = identity();
		r.setRotation(MatrixMath.toMatrix(euler));
		Matrix4d result = new Matrix4d(m);
		result.mul(r);
		return result;
	}
}
