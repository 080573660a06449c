package gfx;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;

/**
 * A 4x4 transform matrix in double precision (org.jogamp.vecmath.Matrix4d).
 */
public class Matrix3 extends Matrix4d {

	public Matrix3() {
		super();
	}

	public Matrix3(double[] v) {
		super(v);
	}

	public Matrix3(Matrix4d m) {
		super(m);
	}

	public Matrix3(Matrix4f m) {
		super(m);
	}
}
