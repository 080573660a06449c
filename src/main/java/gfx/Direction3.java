package gfx;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A direction vector in single precision (org.jogamp.vecmath.Vector3f), as used for the normals and rays of extruded polygons
 * and the normals of ray hits.
 */
public class Direction3 extends FloatVector3 {

	public Direction3(Tuple3d t) {
		super(t);
	}

	public Direction3(Tuple3f t) {
		super(t);
	}
}
