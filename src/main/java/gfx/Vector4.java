package gfx;

import org.jogamp.vecmath.Tuple4d;
import org.jogamp.vecmath.Vector4d;

/**
 * A 4-D vector in double precision (org.jogamp.vecmath.Vector4d).
 */
public class Vector4 extends Vector4d {

	public Vector4(double x, double y, double z, double w) {
		super(x, y, z, w);
	}

	public Vector4(Tuple4d t) {
		super(t);
	}
}
