package unnamed;

import gfx.Point32;

import org.jogamp.vecmath.Tuple3f;

/**
 * Circle helpers for the round planar shapes.
 */
public class CircleMath {

	/** The centre of the circle through three points (their centroid when they lie on a line). */
	public static Point32 circumcenter(Tuple3f a, Tuple3f b, Tuple3f c) {
		double abx = b.x - a.x, aby = b.y - a.y, abz = b.z - a.z;
		double acx = c.x - a.x, acy = c.y - a.y, acz = c.z - a.z;
		// n = ab x ac
		double nx = aby * acz - abz * acy, ny = abz * acx - abx * acz, nz = abx * acy - aby * acx;
		double n2 = nx * nx + ny * ny + nz * nz;
		if (n2 < 1.0e-24) {
			return new Point32((a.x + b.x + c.x) / 3.0, (a.y + b.y + c.y) / 3.0, (a.z + b.z + c.z) / 3.0);
		}
		double ab2 = abx * abx + aby * aby + abz * abz, ac2 = acx * acx + acy * acy + acz * acz;
		// centre = a + (|ac|^2 (n x ab) + |ab|^2 (ac x n)) / (2 |n|^2)
		double ux = ny * abz - nz * aby, uy = nz * abx - nx * abz, uz = nx * aby - ny * abx;
		double vx = acy * nz - acz * ny, vy = acz * nx - acx * nz, vz = acx * ny - acy * nx;
		double f = 1.0 / (2.0 * n2);
		return new Point32(a.x + (ac2 * ux + ab2 * vx) * f, a.y + (ac2 * uy + ab2 * vy) * f,
				a.z + (ac2 * uz + ab2 * vz) * f);
	}

	/** The distance of the plane point (x, y) from the circle of radius r around (cx, cy): negative inside. */
	public static double signedDistance(double x, double y, double cx, double cy, double r) {
		return Math.hypot(x - cx, y - cy) - r;
	}
}
