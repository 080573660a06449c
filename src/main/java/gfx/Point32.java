package gfx;

import geometry.Geometry2;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A point in double precision (org.jogamp.vecmath.Point3d), the form of geometry.Geometry2 that most files use.
 */
public class Point32 extends Geometry2 implements Point3 {

	public Point32() {
		super();
	}

	public Point32(double x, double y, double z) {
		super(x, y, z);
	}

	public Point32(double[] p) {
		super(p);
	}

	public Point32(Tuple3d t) {
		super(t);
	}

	public Point32(Tuple3f t) {
		super(t);
	}

	@Override
	public Point32 getPoint() {
		return this;
	}
}
