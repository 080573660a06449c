package gfx;

import org.jogamp.vecmath.Matrix3d;

/**
 * A 3x3 rotation matrix in double precision (org.jogamp.vecmath.Matrix3d).
 */
public class Matrix2 extends Matrix3d {

	public Matrix2() {
		super();
	}
}
