package unnamed;

import gfx.Point33;

import java.util.List;

/**
 * Bounds of point lists.
 */
public class PointBounds {

	/** The box holding the points (empty for none). */
	public static BlockStore boundsOf(List<Point33> points) {
		BlockStore box = new BlockStore();
		if (points != null) {
			for (Point33 p : points) {
				box.include(p);
			}
		}
		return box;
	}
}
