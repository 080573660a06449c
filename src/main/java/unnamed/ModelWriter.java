package unnamed;

import java.util.Locale;

import org.jogamp.vecmath.Tuple3d;

/**
 * The text form of points in model files and named values: "x y z".
 */
public final class ModelWriter {

	private ModelWriter() {
	}

	/** @return the point as "x y z" (null: empty text) */
	public static String format(Tuple3d point) {
		if (point == null)
			return "";
		return String.format(Locale.ROOT, "%s %s %s", point.x, point.y, point.z);
	}
}
