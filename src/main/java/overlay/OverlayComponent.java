package overlay;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import unnamed.EventType;
import unnamed.InputEvent;

/**
 * An item drawn over a view (a button, a separator or a panel of items): its size, where it was laid out, how it
 * paints and how it takes a mouse event.
 */
public abstract class OverlayComponent {

	/** Where the item was laid out in the view (set by its panel). */
	protected final Rectangle bounds = new Rectangle();

	public abstract int getItemWidth();

	public abstract int getItemHeight();

	/** Paints the item at its bounds. */
	public abstract void paint(Graphics2D g, boolean hovered);

	/**
	 * Takes a mouse event at a view point inside the item.
	 * @return true if the item handled it
	 */
	public boolean handleEvent(EventType type, InputEvent event) {
		return false;
	}
}
