package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A standard-view button of a view control bar (front, right, top): the editor looks along that direction. (The
 * first commit calls it ViewListener, the name of the results window's view listener.)
 */
class ViewSideListener extends MouseAdapter {

	final ViewControlPanel panel;
	final ViewDirection side;

	ViewSideListener(ViewControlPanel panel, ViewDirection side) {
		this.panel = panel;
		this.side = side;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		((AudioDevice) panel.getEditor()).lookAt(side);
	}
}
