package unnamed;

import gfx.Point33;
import gfx.Vector3;

import java.util.ArrayList;
import java.util.List;

/** Helpers on polygons given as vertex lists. */
public final class PolygonUtils {

	private PolygonUtils() {
	}

	/**
	 * The polygon with its winding reversed, keeping the vertex at {@code start} first.
	 */
	public static List<Point33> reverse(List<Point33> vertices, int start) {
		int n = vertices.size();
		List<Point33> reversed = new ArrayList<>(n);
		for (int i = 0; i < n; ++i) {
			reversed.add(vertices.get(((start - i) % n + n) % n));
		}
		return reversed;
	}

	/** The unit normal of the polygon (Newell's method; right-handed with the winding), or a zero vector. */
	public static Vector3 normal(List<Point33> vertices) {
		Vector3 normal = new Vector3();
		int n = vertices.size();
		for (int i = 0; i < n; ++i) {
			Point33 a = vertices.get(i);
			Point33 b = vertices.get((i + 1) % n);
			normal.x += (a.y - b.y) * (a.z + b.z);
			normal.y += (a.z - b.z) * (a.x + b.x);
			normal.z += (a.x - b.x) * (a.y + b.y);
		}
		if (normal.lengthSquared() > 0) {
			normal.normalize();
		}
		return normal;
	}
}
