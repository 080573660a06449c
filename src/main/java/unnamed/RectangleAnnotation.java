package unnamed;

import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** A rectangle between two corners. */
public class RectangleAnnotation extends ShapeAnnotation {

	public RectangleAnnotation(AnnotationDialog host) {
		super(host);
	}

	@Override
	protected Shape outline(Point2D a, Point2D b) {
		Rectangle2D r = new Rectangle2D.Double(a.getX(), a.getY(), 0, 0);
		r.add(b);
		return r;
	}

	@Override
	public ToolType getTool() {
		return ToolType.RECTANGLES;
	}
}
