package unnamed;

import geometry.Direction;
import geometry.Geometry2;

import java.util.List;

/**
 * First guess of a sphere from a surface patch around a picked surface point p with normal n: a sphere through p
 * with its centre at {@code p - R n} holds every point q with {@code d^2 + h^2 + 2 h R = 0}, where h is the height of
 * q over the tangent plane and d its distance from the normal line; R is fitted to the patch by least squares.
 */
public final class SphereHelper {

	private SphereHelper() {
	}

	/**
	 * Fits the patch; returns (curvature 1/R, rms residual, |R|). R is positive when the normal points out of the
	 * sphere. (0, 0, 0) when the patch is flat or has fewer than 3 points.
	 */
	public static Direction computeCenter(Geometry2 center, Direction normal, List<?> region) {
		Direction n = new Direction(normal);
		n.normalize();
		int count = region == null ? 0 : region.size();
		if (count < 3) {
			return new Direction(0, 0, 0);
		}
		double[] h = new double[count];
		double[] s = new double[count];
		double num = 0.0, den = 0.0;
		for (int i = 0; i < count; i++) {
			Hit hit = (Hit) region.get(i);
			double dx = hit.getX() - center.x, dy = hit.getY() - center.y, dz = hit.getZ() - center.z;
			h[i] = dx * n.x + dy * n.y + dz * n.z;
			s[i] = dx * dx + dy * dy + dz * dz; // d^2 + h^2
			num += h[i] * s[i];
			den += h[i] * h[i];
		}
		if (!(den > 0.0)) {
			return new Direction(0, 0, 0);
		}
		double r = -num / (2.0 * den);
		double sum = 0.0;
		for (int i = 0; i < count; i++) {
			double e = s[i] + 2.0 * h[i] * r;
			sum += e * e;
		}
		return new Direction(r != 0.0 ? 1.0 / r : 0.0, Math.sqrt(sum / count), Math.abs(r));
	}

	/** 1 when the normal points out of the sphere (positive curvature), 2 when it points into it. */
	public static int orientation(double curvature, double residual) {
		return curvature >= 0.0 ? 1 : 2;
	}
}
