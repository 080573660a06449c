package gfx;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;

/**
 * A 4x4 transform matrix in single precision (org.jogamp.vecmath.Matrix4f).
 */
public class Transform extends Matrix4f {

	public Transform() {
		super();
	}

	public Transform(Matrix4d m) {
		super(m);
	}

	public Transform(Matrix4f m) {
		super(m);
	}
}
