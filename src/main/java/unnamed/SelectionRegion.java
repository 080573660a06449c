package unnamed;

import gfx.Point32;
import gfx.Range;

import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * A rectangle drawn on the screen to select objects: the objects whose projected outline or edges it meets.
 */
public class SelectionRegion {

	private final Rectangle2D rectangle;
	private final Constraint3 view;

	public SelectionRegion(Constraint3 view, Range corner, Range oppositeCorner) {
		this.view = view;
		this.rectangle = new Rectangle2D.Double(Math.min(corner.x, oppositeCorner.x),
				Math.min(corner.y, oppositeCorner.y), Math.abs(oppositeCorner.x - corner.x),
				Math.abs(oppositeCorner.y - corner.y));
	}

	/**
	 * Whether the region meets the polygon of world points ({@code filled}: its inside too, else only its outline).
	 */
	public boolean hitsPolygon(List<Point32> polygon, boolean filled) {
		Path2D path = new Path2D.Double();
		for (int i = 0; i < polygon.size(); i++) {
			Range p = view.project(polygon.get(i));
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		path.closePath();
		if (filled && path.intersects(rectangle)) {
			return true;
		}
		for (int i = 0; i < polygon.size(); i++) {
			if (hitsSegment(polygon.get(i), polygon.get((i + 1) % polygon.size()))) {
				return true;
			}
		}
		return false;
	}

	/** Whether the region meets the segment between two world points. */
	public boolean hitsSegment(Point32 a, Point32 b) {
		Range p = view.project(a);
		Range q = view.project(b);
		return new Line2D.Double(p.x, p.y, q.x, q.y).intersects(rectangle);
	}
}
