package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * An annotation placed with two clicks (start and end point in image pixels), drawn in the dialog's stroke colour,
 * fill colour and line width of the moment it was made. Until the second click the end follows the mouse.
 */
abstract class ShapeAnnotation extends Annotation implements FocusableElement {

	private static final double HOVER_DISTANCE = 6;

	protected Point2D start;
	protected Point2D end;
	private Point2D mouse;
	private boolean complete;
	protected final Color stroke;
	protected final Color fill;
	protected final int lineWidth;

	ShapeAnnotation(AnnotationDialog host) {
		super(host);
		this.stroke = host.getStrokeColor();
		this.fill = host.getFillColor();
		this.lineWidth = host.getLineWidth();
	}

	/** The outline of the annotation from {@code a} to {@code b} (image pixels). */
	protected abstract Shape outline(Point2D a, Point2D b);

	/** Whether the outline is filled with the fill colour. */
	protected boolean filled() {
		return true;
	}

	/** The mouse moved to {@code point} (image pixels). */
	public void hoverAt(Point2D point) {
		mouse = point;
		if (start != null && !complete) {
			end = point;
		}
	}

	/** A click at {@code point} (image pixels): places the start, then the end point. */
	public void clickAt(Point2D point) {
		if (start == null) {
			start = point;
			end = point;
		} else if (!complete) {
			end = point;
			complete = true;
		}
	}

	@Override
	public boolean isComplete() {
		return complete;
	}

	@Override
	public boolean isHovered() {
		if (start == null || mouse == null) {
			return false;
		}
		Shape shape = new BasicStroke((float) (lineWidth + 2 * HOVER_DISTANCE)).createStrokedShape(outline(start, end));
		return shape.contains(mouse);
	}

	@Override
	public void draw(Graphics g, AffineTransform transform, boolean highlighted) {
		if (start == null) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.transform(transform);
			Shape shape = outline(start, end);
			if (filled() && fill != null) {
				g2.setColor(fill);
				g2.fill(shape);
			}
			g2.setColor(highlighted ? stroke.brighter() : stroke);
			g2.setStroke(new BasicStroke(lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g2.draw(shape);
		} finally {
			g2.dispose();
		}
	}
}
