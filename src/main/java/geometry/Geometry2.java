package geometry;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A point in double precision (org.jogamp.vecmath.Point3d). gfx.Point32 is the same point under the name most files use, so a Point32 can be passed wherever a Geometry2 is asked for.
 */
public class Geometry2 extends Point3d {

	public Geometry2() {
		super();
	}

	public Geometry2(double x, double y, double z) {
		super(x, y, z);
	}

	public Geometry2(double[] p) {
		super(p);
	}

	public Geometry2(Tuple3d t) {
		super(t);
	}

	public Geometry2(Tuple3f t) {
		super(t);
	}
}
