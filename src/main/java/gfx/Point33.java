package gfx;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A point in single precision (org.jogamp.vecmath.Point3f).
 */
public class Point33 extends Point3f {

	public Point33() {
		super();
	}

	public Point33(float x, float y, float z) {
		super(x, y, z);
	}

	public Point33(Tuple3d t) {
		super(t);
	}

	public Point33(Tuple3f t) {
		super(t);
	}

	/** @return this point as a float vector from the origin. */
	public FloatVector3 toVector() {
		return new FloatVector3(this);
	}

	/** The point in double precision. */
	public Point32 getPoint() {
		return new Point32(this);
	}
}
