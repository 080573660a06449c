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

	/** @return the point as "x y z" (null: empty text) */
	public static String format(org.jogamp.vecmath.Tuple3f point) {
		if (point == null)
			return "";
		return String.format(Locale.ROOT, "%s %s %s", point.x, point.y, point.z);
	}

	/**
	 * The point of the text "x y z"; given in the frame of a station ({@code frame}, null: in the model), it is
	 * taken into the model by the station's transform.
	 */
	public static gfx.Point32 parsePoint(String text, FrameLoader frame) {
		String[] parts = text.trim().split("\\s+");
		gfx.Point32 p = new gfx.Point32(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
				Double.parseDouble(parts[2]));
		if (frame != null) {
			frame.getTransform().transform(p);
		}
		return p;
	}
}
