package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Rebuilds the property sheet of the inspected item when its size changes, so that its rows fit the new width.
 */
class ResizeHandler2 extends ComponentAdapter {

	final PropertyInfoPanel panel;

	ResizeHandler2(PropertyInfoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		panel.refresh();
	}
}
