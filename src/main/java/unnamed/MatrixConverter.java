package unnamed;

import gfx.Matrix3;

/**
 * Converts a panorama's placement from the splitter's axes (Z up) to the scene's (Y up).
 */
public final class MatrixConverter {

	private MatrixConverter() {
	}

	/** The transform {@code m} seen in Y-up axes: a turn of -90 degrees about X after it. */
	public static Matrix3 convert(Matrix3 m) {
		Matrix3 toYUp = new Matrix3();
		toYUp.rotX(-Math.PI / 2);
		Matrix3 result = new Matrix3();
		result.mul(toYUp, m);
		return result;
	}
}
