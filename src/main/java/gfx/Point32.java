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

	/** The point at half the coordinates (of a sum of two points: their midpoint). */
	public Point32 half() {
		return new Point32(x / 2.0, y / 2.0, z / 2.0);
	}

	@Override
	public Point32 getPoint() {
		return this;
	}
}
