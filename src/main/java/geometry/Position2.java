package geometry;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;

/**
 * A point in single precision (org.jogamp.vecmath.Point3f).
 */
public class Position2 extends Point3f {

	public Position2() {
		super();
	}

	public Position2(Tuple3d t) {
		super(t);
	}
}
