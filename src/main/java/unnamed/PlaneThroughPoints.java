package unnamed;

import gfx.Point32;
import gfx.Vector3;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/** The plane through three points (invalid if they are on one line). */
public class PlaneThroughPoints extends PlaneGeometry {

	public PlaneThroughPoints(Tuple3f a, Tuple3f b, Tuple3f c) {
		this(new Point32(a), new Point32(b), new Point32(c));
	}

	public PlaneThroughPoints(Tuple3d a, Tuple3d b, Tuple3d c) {
		Vector3 u = new Vector3(b.x - a.x, b.y - a.y, b.z - a.z);
		Vector3 v = new Vector3(c.x - a.x, c.y - a.y, c.z - a.z);
		Vector3 n = new Vector3();
		n.cross(u, v);
		if (n.lengthSquared() > 0) {
			n.normalize();
			origin = new Point32(a);
			normal = n;
		}
	}
}
