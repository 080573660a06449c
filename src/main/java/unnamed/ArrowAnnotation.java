package unnamed;

import java.awt.Shape;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;

/** An arrow from the start to the end point, its head at the end. */
public class ArrowAnnotation extends ShapeAnnotation {

	public ArrowAnnotation(AnnotationDialog host) {
		super(host);
	}

	@Override
	protected Shape outline(Point2D a, Point2D b) {
		Path2D path = new Path2D.Double();
		path.moveTo(a.getX(), a.getY());
		path.lineTo(b.getX(), b.getY());
		double angle = Math.atan2(b.getY() - a.getY(), b.getX() - a.getX());
		double head = 4.0 * lineWidth + 6;
		for (double side : new double[] { -Math.PI / 7, Math.PI / 7 }) {
			path.moveTo(b.getX(), b.getY());
			path.lineTo(b.getX() - head * Math.cos(angle + side), b.getY() - head * Math.sin(angle + side));
		}
		return path;
	}

	@Override
	protected boolean filled() {
		return false;
	}

	@Override
	public ToolType getTool() {
		return ToolType.ARROWS;
	}
}
