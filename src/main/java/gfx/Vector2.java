package gfx;

import org.jogamp.vecmath.Tuple2d;
import org.jogamp.vecmath.Vector2d;

/**
 * A 2-D vector in double precision (org.jogamp.vecmath.Vector2d).
 */
public class Vector2 extends Vector2d {

	public Vector2(double x, double y) {
		super(x, y);
	}

	public Vector2(Tuple2d t) {
		super(t);
	}
}
