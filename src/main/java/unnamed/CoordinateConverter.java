package unnamed;

import gfx.Vector3;

/**
 * Converts the coordinates typed in or shown by the point editors into vectors. Points are kept in the coordinates
 * they are shown in, so the conversion keeps the values.
 */
public final class CoordinateConverter {

	private CoordinateConverter() {
	}

	/** The vector of typed coordinates. */
	public static Vector3 fromCoords(double x, double y, double z) {
		return new Vector3(x, y, z);
	}

	/** The vector of a stored point, for display. */
	public static Vector3 toVector(float x, float y, float z) {
		return new Vector3(x, y, z);
	}

	/** The vector in scene coordinates (the same values). */
	public static Vector3 convert(Vector3 v) {
		return new Vector3(v);
	}

	/** The point in scene coordinates (the same values). */
	public static gfx.Point32 convert(gfx.Point32 p) {
		return new gfx.Point32(p.x, p.y, p.z);
	}

	/** The point in scene coordinates (the same values), in double precision. */
	public static gfx.Point32 convert(gfx.Point33 p) {
		return new gfx.Point32(p.x, p.y, p.z);
	}

	/** The transform in scene coordinates (a copy). */
	public static gfx.Matrix3 convertMatrix(gfx.Matrix3 m) {
		return m == null ? null : new gfx.Matrix3(m);
	}
}
