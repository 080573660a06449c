package unnamed;

import java.util.List;

/**
 * The size check of a plate: its nominal size against the lengths of its sides as measured from its input points.
 */
public class PlateValidity {

	/**
	 * Whether the measured side lengths (u along the width, v along the height) match the nominal size within
	 * the tolerance (either way round); each side out of tolerance is added to {@code problems} when given.
	 */
	public static boolean check(double width, double height, double u, double v, double tolerance,
			List<String> problems) {
		if (u <= 0 && v <= 0)
			return true;
		boolean straight = Math.abs(width - u) <= tolerance && Math.abs(height - v) <= tolerance;
		boolean turned = Math.abs(width - v) <= tolerance && Math.abs(height - u) <= tolerance;
		if (straight || turned)
			return true;
		if (problems != null) {
			if (Math.abs(width - u) > tolerance)
				problems.add("width " + width + " / " + u);
			if (Math.abs(height - v) > tolerance)
				problems.add("height " + height + " / " + v);
		}
		return false;
	}
}
