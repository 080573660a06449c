package overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Color;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioDevice;
import unnamed.EventType;
import unnamed.InputEvent;

/**
 * A row of overlay items drawn over a view on a rounded background: buttons, separators and panels that expand
 * and collapse. The view paints it ({@link #paintOverlay}) and hands it its mouse events ({@link #handleEvent}).
 */
public class OverlayPanel extends OverlayComponent {

	/** The items are laid out in a row. */
	public static final int LAYOUT_HORIZONTAL = 0;
	/** The items are laid out in a column. */
	public static final int LAYOUT_VERTICAL = 1;

	private static final int PADDING = 2;

	protected final AudioDevice view;
	protected final List<OverlayComponent> children = new ArrayList<>();
	protected Paint background = new Color(0, 0, 0, 96);
	protected Paint hoverBackground = background;
	protected Paint inactiveBackground = background;
	protected int layoutMode = LAYOUT_HORIZONTAL;
	private boolean expanded = true;
	private OverlayComponent hovered;

	public OverlayPanel(AudioDevice view) {
		this.view = view;
	}

	public AudioDevice getView() {
		return view;
	}

	public void addItem(OverlayComponent item) {
		children.add(item);
	}

	public List<OverlayComponent> getItems() {
		return children;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** Whether the user can drag the panel over the view. */
	protected boolean isDraggable() {
		return true;
	}

	/** The mouse events the panel takes (a mask of {@link EventType#combine}). */
	protected int getEventMask() {
		return EventType.EVT_TYPE_MOUSE_PRESSED.combine(new EventType[0]);
	}

	@Override
	public int getItemWidth() {
		if (!expanded) {
			return 0;
		}
		int width = 0;
		for (OverlayComponent c : children) {
			width = layoutMode == LAYOUT_HORIZONTAL ? width + c.getItemWidth() + PADDING
					: Math.max(width, c.getItemWidth());
		}
		return width + PADDING;
	}

	@Override
	public int getItemHeight() {
		if (!expanded) {
			return 0;
		}
		int height = 0;
		for (OverlayComponent c : children) {
			height = layoutMode == LAYOUT_HORIZONTAL ? Math.max(height, c.getItemHeight())
					: height + c.getItemHeight() + PADDING;
		}
		return height + 2 * PADDING;
	}

	/** The background shape of the panel in a view of the given size. */
	public RoundRectangle2D createShape(Dimension viewSize) {
		return new RoundRectangle2D.Double(0, 0, getItemWidth(), getItemHeight(), 10.0, 10.0);
	}

	/** Lays the items out from the given corner. */
	protected void layoutItems(int x, int y) {
		bounds.setBounds(x, y, getItemWidth(), getItemHeight());
		int cx = x + PADDING, cy = y + PADDING;
		for (OverlayComponent c : children) {
			if (c instanceof OverlayPanel) {
				((OverlayPanel) c).layoutItems(cx, cy);
			} else {
				c.bounds.setBounds(cx, cy, c.getItemWidth(), c.getItemHeight());
			}
			if (layoutMode == LAYOUT_HORIZONTAL) {
				cx += c.getItemWidth() + PADDING;
			} else {
				cy += c.getItemHeight() + PADDING;
			}
		}
	}

	/** Lays the panel out in a view of the given size and paints it. */
	public void paintOverlay(Graphics2D g, Dimension viewSize) {
		RoundRectangle2D shape = createShape(viewSize);
		layoutItems((int) shape.getX(), (int) shape.getY());
		g.setPaint(hovered != null ? hoverBackground : view != null && !view.isVisible() ? inactiveBackground
				: background);
		g.fill(shape);
		paint(g, false);
	}

	@Override
	public void paint(Graphics2D g, boolean hover) {
		if (!expanded) {
			return;
		}
		for (OverlayComponent c : children) {
			c.paint(g, c == hovered);
		}
	}

	/** Hands a mouse event at a view point to the item under it. */
	@Override
	public boolean handleEvent(EventType type, InputEvent event) {
		if (!expanded || (getEventMask() & (1 << type.ordinal())) == 0) {
			return false;
		}
		for (OverlayComponent c : children) {
			if (c.bounds.contains(event.x, event.y) && c.handleEvent(type, event)) {
				hovered = c;
				return true;
			}
		}
		return false;
	}
}
