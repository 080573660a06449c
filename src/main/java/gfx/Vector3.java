package gfx;

import geometry.Direction;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A vector in double precision (org.jogamp.vecmath.Vector3d), the form of geometry.Direction that most files use.
 */
public class Vector3 extends Direction {

	public Vector3() {
		super();
	}

	public Vector3(double x, double y, double z) {
		super(x, y, z);
	}

	public Vector3(Tuple3d t) {
		super(t);
	}

	public Vector3(Tuple3f t) {
		super(t);
	}
}
