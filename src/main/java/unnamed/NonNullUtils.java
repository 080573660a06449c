package unnamed;

import java.util.List;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

import gfx.Point32;

/**
 * Helpers over lists that may hold nulls.
 */
public final class NonNullUtils {

	private NonNullUtils() {
	}

	/** @return the mean of the non-null points of the list (double or float points), or null if there are none */
	public static Point32 centroid(List<?> points) {
		if (points == null)
			return null;
		double x = 0, y = 0, z = 0;
		int n = 0;
		for (Object o : points) {
			if (o instanceof Tuple3d t) {
				x += t.x;
				y += t.y;
				z += t.z;
				n++;
			} else if (o instanceof Tuple3f t) {
				x += t.x;
				y += t.y;
				z += t.z;
				n++;
			}
		}
		return n == 0 ? null : new Point32(x / n, y / n, z / n);
	}
}
