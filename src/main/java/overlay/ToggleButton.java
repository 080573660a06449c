package overlay;

import java.awt.Color;
import java.awt.Graphics2D;

import unnamed.EventType;
import unnamed.InputEvent;
import unnamed.Messages;

/** A button of a view overlay that stays on or off: it shows its selected icon while on. */
public class ToggleButton extends ToolButton {

	private final IconPaint selectedIcon;
	private boolean selected;

	public ToggleButton(IconPaint icon, IconPaint pressedIcon, IconPaint selectedIcon, Color color, Messages tooltip,
			EventType pressEvent, EventType releaseEvent) {
		super(icon, pressedIcon, color, tooltip, pressEvent, releaseEvent);
		this.selectedIcon = selectedIcon;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public void paint(Graphics2D g, boolean hovered) {
		if (selected && selectedIcon != null) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.translate(bounds.x, bounds.y);
			g2.setPaint(selectedIcon);
			g2.fillRect(0, 0, bounds.width, bounds.height);
			g2.dispose();
		} else {
			super.paint(g, hovered);
		}
	}

	/** Switches on or off on the release event, then runs the action. */
	@Override
	public boolean handleEvent(EventType type, InputEvent event) {
		if (type == releaseEvent) {
			selected = !selected;
		}
		return super.handleEvent(type, event);
	}
}
