package unnamed;

import java.awt.geom.Point2D;

/**
 * An annotation of the annotation canvas ({@link CanvasView}) that follows the pointer and takes clicks while it
 * is drawn; the points are in the image's coordinates.
 */
public interface FocusableElement {

	/** The pointer is over the canvas at {@code point}. */
	void hoverAt(Point2D point);

	/** The canvas was clicked at {@code point}. */
	void clickAt(Point2D point);
}
