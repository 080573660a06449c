package unnamed;

import gfx.Vector3;

import org.jogamp.vecmath.Tuple3f;

/** The circle through three points (invalid if they are on one line). */
public class ThreePointCircle extends ShapeCurve {

	private Vector3 center;
	private Vector3 normal;
	private double radius;

	public ThreePointCircle(Tuple3f a, Tuple3f b, Tuple3f c) {
		Vector3 ab = new Vector3(b.x - a.x, b.y - a.y, b.z - a.z);
		Vector3 ac = new Vector3(c.x - a.x, c.y - a.y, c.z - a.z);
		Vector3 n = new Vector3();
		n.cross(ab, ac);
		double n2 = n.lengthSquared();
		if (n2 == 0) {
			return;
		}
		// centre = a + ((|ac|^2 (n x ab)) + (|ab|^2 (ac x n))) / (2 |n|^2)
		Vector3 t1 = new Vector3();
		t1.cross(n, ab);
		t1.scale(ac.lengthSquared());
		Vector3 t2 = new Vector3();
		t2.cross(ac, n);
		t2.scale(ab.lengthSquared());
		t1.add(t2);
		t1.scale(1.0 / (2.0 * n2));
		radius = t1.length();
		center = new Vector3(a.x + t1.x, a.y + t1.y, a.z + t1.z);
		n.normalize();
		normal = n;
	}

	@Override
	public boolean isValid() {
		return center != null;
	}

	/** The distance of a point from the circle (in 3D). */
	@Override
	public double distanceTo(double x, double y, double z) {
		double dx = x - center.x, dy = y - center.y, dz = z - center.z;
		double h = dx * normal.x + dy * normal.y + dz * normal.z;
		double px = dx - h * normal.x, py = dy - h * normal.y, pz = dz - h * normal.z;
		double r = Math.sqrt(px * px + py * py + pz * pz) - radius;
		return Math.sqrt(r * r + h * h);
	}
}
