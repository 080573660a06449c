package unnamed;

import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The collapse button of a view control bar: once the bar is collapsed, the view lays out its single expand button.
 */
class CollapseListener extends MouseAdapter {

	final ViewControlPanel panel;

	CollapseListener(ViewControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		Container parent = panel.getParent();
		if (parent != null) {
			parent.revalidate();
			parent.repaint();
		}
	}
}
