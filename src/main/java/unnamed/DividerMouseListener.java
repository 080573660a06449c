package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The left arrow of the main window's divider: once it moved the divider, the toolbar's 3D-view button follows the
 * new state of the views.
 */
class DividerMouseListener extends MouseAdapter {

	final DividerToolbar toolbar;

	DividerMouseListener(DividerToolbar toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		toolbar.updateView3D();
	}
}
