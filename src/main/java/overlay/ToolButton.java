package overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.util.function.Consumer;

import unnamed.EventType;
import unnamed.InputEvent;
import unnamed.Messages;

/**
 * A button of a view overlay: an icon (another one while pressed) on a background colour, a tooltip, and an action
 * run on the mouse event it listens to.
 */
public class ToolButton extends OverlayComponent {

	protected final int size;
	protected Paint icon;
	protected Paint pressedIcon;
	protected Color color;
	protected Messages tooltip;
	protected final EventType pressEvent;
	protected final EventType releaseEvent;
	protected Consumer<InputEvent> action;
	protected boolean pressed;

	public ToolButton(IconPaint icon, IconPaint pressedIcon, Color color, Messages tooltip, EventType pressEvent,
			EventType releaseEvent) {
		this.size = icon != null ? icon.getSize() : 0;
		this.icon = icon;
		this.pressedIcon = pressedIcon;
		this.color = color;
		this.tooltip = tooltip;
		this.pressEvent = pressEvent;
		this.releaseEvent = releaseEvent;
	}

	/** A button of the given size whose icons are set later ({@link OverlayUtils#setIcon}). */
	public ToolButton(int size, Messages tooltip) {
		this.size = size;
		this.tooltip = tooltip;
		this.color = Color.DARK_GRAY;
		this.pressEvent = EventType.EVT_TYPE_MOUSE_PRESSED;
		this.releaseEvent = EventType.EVT_TYPE_MOUSE_RELEASED;
	}

	public void setAction(Consumer<InputEvent> action) {
		this.action = action;
	}

	public void setTooltip(Messages tooltip) {
		this.tooltip = tooltip;
	}

	public Messages getTooltip() {
		return tooltip;
	}

	@Override
	public int getItemWidth() {
		return size;
	}

	@Override
	public int getItemHeight() {
		return size;
	}

	@Override
	public void paint(Graphics2D g, boolean hovered) {
		if (hovered && color != null) {
			g.setColor(color);
			g.fill(bounds);
		}
		Paint paint = pressed && pressedIcon != null ? pressedIcon : icon;
		if (paint != null) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.translate(bounds.x, bounds.y);
			g2.setPaint(paint);
			g2.fillRect(0, 0, bounds.width, bounds.height);
			g2.dispose();
		}
	}

	/** Presses on the press event and runs the action on the release event. */
	@Override
	public boolean handleEvent(EventType type, InputEvent event) {
		if (type == pressEvent) {
			pressed = true;
			return true;
		}
		if (type == releaseEvent) {
			pressed = false;
			if (action != null) {
				action.accept(event);
			}
			return true;
		}
		return false;
	}
}
