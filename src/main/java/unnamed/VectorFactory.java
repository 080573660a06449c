package unnamed;

import java.util.Locale;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;

import gfx.Point32;

/**
 * Point and matrix helpers of the reports and the inspected items.
 */
public final class VectorFactory {

	private VectorFactory() {
	}

	/** The point moved by the matrix (a new point; null matrix: a copy). */
	public static Point32 transform(Point32 point, Matrix4d matrix) {
		Point32 result = new Point32(point);
		if (matrix != null)
			matrix.transform(result);
		return result;
	}

	/**
	 * The transform as text: its 16 numbers row by row, separated by spaces (or its 12 numbers without the last
	 * row).
	 *
	 * @param transform the transform
	 * @param fullRows  whether to write the last row too
	 * @param lines     whether to put each row on a line of its own
	 */
	public static String format(Matrix4f transform, boolean fullRows, boolean lines) {
		StringBuilder text = new StringBuilder();
		int rows = fullRows ? 4 : 3;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < 4; c++) {
				if (text.length() > 0)
					text.append(lines && c == 0 ? "\n" : " ");
				text.append(String.format(Locale.ROOT, "%.6f", transform.getElement(r, c)));
			}
		}
		return text.toString();
	}
}
