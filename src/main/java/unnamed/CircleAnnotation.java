package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/** An ellipse inside the rectangle of two corners. */
public class CircleAnnotation extends ShapeAnnotation {

	public CircleAnnotation(AnnotationDialog host) {
		super(host);
	}

	@Override
	protected Shape outline(Point2D a, Point2D b) {
		Rectangle2D r = new Rectangle2D.Double(a.getX(), a.getY(), 0, 0);
		r.add(b);
		return new Ellipse2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	@Override
	public ToolType getTool() {
		return ToolType.CIRCLES;
	}
}
