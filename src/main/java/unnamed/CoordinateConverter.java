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
}
