package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The view toggle of a view control bar: switches the editor between looking around it and walking through the
 * scene.
 */
class ViewToggleListener extends MouseAdapter {

	final ViewControlPanel panel;

	ViewToggleListener(ViewControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		((AudioDevice) panel.getEditor()).toggleWalking();
	}
}
