package gfx;

import org.jogamp.vecmath.Vector4f;

/**
 * A float quadruple passed to a shader uniform (org.jogamp.vecmath.Vector4f).
 */
public class Vec4 extends Vector4f {

	public Vec4() {
		super();
	}

	public Vec4(float x, float y, float z, float w) {
		super(x, y, z, w);
	}
}
