package unnamed;

import gfx.Vector3;

import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * Least-squares cylinder model. Parameters (s, t, theta, phi, r): the axis direction is
 * d = (sin theta cos phi, sin theta sin phi, cos theta); the axis passes through s e1 + t e2, where
 * e1 = (cos theta cos phi, cos theta sin phi, -sin theta) and e2 = (-sin phi, cos phi, 0) are perpendicular to d;
 * r (params[4]) is the radius. The residual of a point is its distance from the axis less the radius.
 */
public class PlaneFitter extends Constants {

	private static final int MAX_POINTS = 20000;
	private static final double STEP = 1e-7;

	public PlaneFitter() {
		init(5);
	}

	@Override
	public int paramCount() {
		return 5;
	}

	@Override
	public int maxPoints() {
		return MAX_POINTS;
	}

	@Override
	public double residual(double x, double y, double z, double[] params, double[] extra, double distance) {
		return distance - params[4];
	}

	@Override
	public double distanceTo(double x, double y, double z, double[] p, double[] extra) {
		double st = Math.sin(p[2]), ct = Math.cos(p[2]), sp = Math.sin(p[3]), cp = Math.cos(p[3]);
		double dx = st * cp, dy = st * sp, dz = ct;
		double ax = p[0] * ct * cp - p[1] * sp, ay = p[0] * ct * sp + p[1] * cp, az = -p[0] * st;
		double vx = x - ax, vy = y - ay, vz = z - az;
		double cx = vy * dz - vz * dy, cy = vz * dx - vx * dz, cz = vx * dy - vy * dx;
		return Math.sqrt(cx * cx + cy * cy + cz * cz);
	}

	/** Derivative of the residual by parameter {@code param} (central differences; -1 for the radius). */
	@Override
	public double partialDerivative(int param, double x, double y, double z, double[] params, double[] extra,
			double distance) {
		if (param == 4) {
			return -1.0;
		}
		double[] p = params.clone();
		p[param] = params[param] + STEP;
		double plus = distanceTo(x, y, z, p, extra);
		p[param] = params[param] - STEP;
		double minus = distanceTo(x, y, z, p, extra);
		return (plus - minus) / (2.0 * STEP);
	}

	/** The parameters of the cylinder of radius r around the line through p and q. */
	public static double[] paramsFromSegment(Tuple3d p, Tuple3d q, double r) {
		Vector3 d = VectorMath.direction(p, q);
		if (d == null) {
			d = VectorMath.unitZ();
		}
		double theta = Math.acos(Math.max(-1.0, Math.min(1.0, d.z)));
		double phi = Math.atan2(d.y, d.x);
		double along = VectorMath.dot(p, d);
		double ax = p.x - along * d.x, ay = p.y - along * d.y, az = p.z - along * d.z;
		double st = Math.sin(theta), ct = Math.cos(theta), sp = Math.sin(phi), cp = Math.cos(phi);
		double s = ax * ct * cp + ay * ct * sp - az * st;
		double t = -ax * sp + ay * cp;
		return new double[] { s, t, theta, phi, r };
	}

	/** The axis direction of the parameters. */
	public static Vector3 normalFrom(double[] params) {
		double st = Math.sin(params[2]);
		return new Vector3(st * Math.cos(params[3]), st * Math.sin(params[3]), Math.cos(params[2]));
	}

	/** Distance of (px, py, pz) from the cylinder of radius r around the line through a and b; negative inside. */
	public static double signedDistance(double px, double py, double pz, double ax, double ay, double az, double bx,
			double by, double bz, double r) {
		double dx = bx - ax, dy = by - ay, dz = bz - az;
		double vx = px - ax, vy = py - ay, vz = pz - az;
		double cx = vy * dz - vz * dy, cy = vz * dx - vx * dz, cz = vx * dy - vy * dx;
		double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
		return Math.sqrt(cx * cx + cy * cy + cz * cz) / len - r;
	}

	/** {@link #signedDistance} of each hit. */
	public static double[] distances(List<Hit> hits, double ax, double ay, double az, double bx, double by, double bz,
			double r) {
		double[] result = new double[hits.size()];
		for (int i = 0; i < result.length; i++) {
			Hit h = hits.get(i);
			result[i] = signedDistance(h.getX(), h.getY(), h.getZ(), ax, ay, az, bx, by, bz, r);
		}
		return result;
	}
}
