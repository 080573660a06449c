package unnamed;

import java.util.Locale;

import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Vector3d;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Vector3;
import gfx.Point33;

/**
 * Point and matrix helpers of the reports and the inspected items.
 */
public final class VectorFactory {

	/** The identity transform. */
	public static final Matrix3 IDENTITY = new Matrix3(new double[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 });

	private VectorFactory() {
	}

	/** Sets the components of {@code v} that differ from 0 by rounding noise only (below 1e-9) to 0. */
	public static void adjust(gfx.Vector3 v) {
		if (Math.abs(v.x) < 1e-9)
			v.x = 0;
		if (Math.abs(v.y) < 1e-9)
			v.y = 0;
		if (Math.abs(v.z) < 1e-9)
			v.z = 0;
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

	/** A point as read from a page file (a copy; the file holds the coordinates as they are used). */
	public static Point33 convertParsed(Point33 p) {
		return new Point33(p);
	}

	/** The floor-plane point (x, z) of {@code p} as homogeneous 2-D coordinates (x, z, 1). */
	public static Point32 toPlane(Point32 p) {
		return new Point32(p.x, p.z, 1.0);
	}

	/** The world point on the floor plane (y = 0) of the homogeneous 2-D coordinates {@code p}. */
	public static Point32 fromPlane(Point32 p) {
		return new Point32(p.x, 0.0, p.y);
	}

	/** A copy of the transform. */
	public static gfx.Matrix3 copy(gfx.Matrix3 m) {
		return new gfx.Matrix3(m);
	}

	/**
	 * The transform that moves an object: when {@code relative}, by {@code rel}; otherwise from {@code center} to
	 * {@code abs}. Each coordinate is first multiplied by its unit factor in {@code factors}. The coordinates are in
	 * the {@code source} point format and the result in the {@code target} one; the formats share the world axes of
	 * {@code context}, so only the translation is set.
	 */
	public static Matrix3 create(boolean relative, Point32 center, Vector3 rel, Vector3 abs, Vector3 factors,
			Context context, PointSource target, PointSource source) {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		if (relative) {
			m.setTranslation(new Vector3d(rel.x * factors.x, rel.y * factors.y, rel.z * factors.z));
		} else {
			m.setTranslation(new Vector3d(abs.x * factors.x - center.x, abs.y * factors.y - center.y,
					abs.z * factors.z - center.z));
		}
		return m;
	}

	/** A vector of three coordinates. */
	public static Vector3 c(float x, float y, float z) {
		return new Vector3(x, y, z);
	}
}
