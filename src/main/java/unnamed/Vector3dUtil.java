package unnamed;

import gfx.Direction3;

/**
 * Makes single-precision direction vectors.
 */
public final class Vector3dUtil {

	private Vector3dUtil() {
	}

	/** The vector (x, y, z), each component rounded to {@code digits} decimals. */
	public static Direction3 of(double x, double y, double z, int digits) {
		double scale = Math.pow(10.0, digits);
		return new Direction3(new org.jogamp.vecmath.Vector3d(Math.round(x * scale) / scale, Math.round(y * scale) / scale,
				Math.round(z * scale) / scale));
	}

	/** Same as {@link #of(double, double, double, int)}. */
	public static Direction3 round(double x, double y, double z, int digits) {
		return of(x, y, z, digits);
	}
}
