package unnamed;

import gfx.Matrix3;
import gfx.Point32;

/**
 * 4x4 transform helpers.
 */
public final class MatrixUtils {

	private MatrixUtils() {
	}

	public static Matrix3 identity() {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		return m;
	}

	public static Matrix3 invert(Matrix3 m) {
		return AngleConverter.invert(m);
	}

	/** The product of the transforms, the first applied last (as {@link AngleConverter#combine}). */
	public static Matrix3 multiply(Matrix3[] transforms) {
		return AngleConverter.combine(transforms);
	}

	/** Puts the translation of {@code m} into {@code out}. */
	public static void getTranslation(Point32 out, Matrix3 m) {
		if (m == null) {
			out.set(0, 0, 0);
			return;
		}
		out.set(m.getElement(0, 3), m.getElement(1, 3), m.getElement(2, 3));
	}
}
