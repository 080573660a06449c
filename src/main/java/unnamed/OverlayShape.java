package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * A shape the session draws over its views (e.g. a warning text).
 */
public abstract class OverlayShape {

	protected Color color = Color.white;

	public void setColor(Color color) {
		this.color = color;
	}

	/** Draws the shape over a view. */
	public abstract void paint(Graphics2D g);

	/** Stops drawing the shape over the views. */
	public void remove() {
		Session session = Session.current();
		if (session != null)
			session.removeOverlay(this);
	}
}
