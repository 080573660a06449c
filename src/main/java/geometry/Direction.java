package geometry;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3d;

/**
 * A direction vector in double precision (org.jogamp.vecmath.Vector3d). gfx.Vector3 is the same vector under the name most files use, so a Vector3 can be passed wherever a Direction is asked for.
 */
public class Direction extends Vector3d {

	public Direction() {
		super();
	}

	public Direction(double x, double y, double z) {
		super(x, y, z);
	}

	public Direction(Tuple3d t) {
		super(t);
	}

	public Direction(Tuple3f t) {
		super(t);
	}
}
