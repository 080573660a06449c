package gfx;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3f;

/**
 * A vector in single precision (org.jogamp.vecmath.Vector3f).
 */
public class FloatVector3 extends Vector3f {

	public FloatVector3() {
		super();
	}

	public FloatVector3(float x, float y, float z) {
		super(x, y, z);
	}

	public FloatVector3(Tuple3d t) {
		super(t);
	}

	public FloatVector3(Tuple3f t) {
		super(t);
	}
}
