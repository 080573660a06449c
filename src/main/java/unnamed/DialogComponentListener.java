package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JDialog;

/**
 * Brings a dialog to the front with the keyboard focus each time it is shown.
 */
class DialogComponentListener extends ComponentAdapter {
	final JDialog owner;

	DialogComponentListener(JDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		owner.toFront();
		owner.requestFocusInWindow();
	}
}
