package gfx;

import org.jogamp.vecmath.Matrix4f;

/**
 * A 4x4 transform matrix in single precision (org.jogamp.vecmath.Matrix4f) kept by folders, entries and shape nodes; a Matrix4 can be used wherever a Transform is asked for.
 */
public class Matrix4 extends Transform {

	public Matrix4() {
		super();
	}

	public Matrix4(Matrix4f m) {
		super(m);
	}
}
