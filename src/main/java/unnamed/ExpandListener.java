package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The expand button of a collapsed view control bar: shows the bar's buttons again.
 */
class ExpandListener extends MouseAdapter {

	final ViewControlPanel panel;

	ExpandListener(ViewControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		panel.setCollapsed(false);
	}
}
