package unnamed;

import gfx.Point33;

import java.util.List;

/** Shape tests on vertex lists. */
public final class ShapeTests {

	private ShapeTests() {
	}

	/**
	 * True if the polygon is a rectangle: four vertices whose consecutive edges are perpendicular (within
	 * {@code epsilon}, as the cosine of the corner angle).
	 */
	public static boolean isRectangle(List<Point33> vertices, float epsilon) {
		if (vertices == null || vertices.size() != 4) {
			return false;
		}
		for (int i = 0; i < 4; ++i) {
			Point33 a = vertices.get(i);
			Point33 b = vertices.get((i + 1) % 4);
			Point33 c = vertices.get((i + 2) % 4);
			double ux = b.x - a.x, uy = b.y - a.y, uz = b.z - a.z;
			double vx = c.x - b.x, vy = c.y - b.y, vz = c.z - b.z;
			double lu = Math.sqrt(ux * ux + uy * uy + uz * uz);
			double lv = Math.sqrt(vx * vx + vy * vy + vz * vz);
			if (lu <= epsilon || lv <= epsilon) {
				return false;
			}
			if (Math.abs((ux * vx + uy * vy + uz * vz) / (lu * lv)) > epsilon) {
				return false;
			}
		}
		return true;
	}
}
