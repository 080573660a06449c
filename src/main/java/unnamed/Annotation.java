package unnamed;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.geom.AffineTransform;

/**
 * One drawing of the screenshot annotation dialog (arrow, rectangle, ellipse, text). Its points are in image
 * pixels; {@link #draw} maps them to the canvas. An annotation is complete once all its points are placed.
 */
public abstract class Annotation {

	protected final AnnotationDialog host;
	private boolean selected;

	protected Annotation(AnnotationDialog host) {
		this.host = host;
	}

	/** Draws the annotation; {@code transform} maps image pixels to the target, {@code highlighted} marks the one being edited. */
	public abstract void draw(Graphics g, AffineTransform transform, boolean highlighted);

	/** The tool that makes this kind of annotation. */
	public abstract ToolType getTool();

	/** Whether all points are placed. */
	public abstract boolean isComplete();

	/** Whether the mouse is over the annotation. */
	public abstract boolean isHovered();

	/** The cursor shown while the annotation is edited. */
	public int getCursorType() {
		return isComplete() ? Cursor.DEFAULT_CURSOR : Cursor.CROSSHAIR_CURSOR;
	}

	/** Whether the annotation can be picked again for editing. */
	public boolean isSelectable() {
		return isComplete();
	}

	/** Makes this the annotation being edited. */
	public void select() {
		selected = true;
	}

	public boolean isSelected() {
		return selected;
	}

	/** Redraws the dialog's canvas. */
	public void refresh() {
		if (host.canvas != null) {
			host.canvas.repaint();
		}
	}
}
