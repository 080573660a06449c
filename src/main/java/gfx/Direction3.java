package gfx;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;
import org.jogamp.vecmath.Vector3f;

/**
 * A direction vector in single precision (org.jogamp.vecmath.Vector3f), as used for the normals and rays of extruded polygons.
 */
public class Direction3 extends Vector3f {

	public Direction3(Tuple3d t) {
		super(t);
	}

	public Direction3(Tuple3f t) {
		super(t);
	}
}
