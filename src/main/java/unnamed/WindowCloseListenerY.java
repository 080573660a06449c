/*
 * Cancels the owning DocumentValidationDialog when its window is closing; the window-opened
 * handler does nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerY extends WindowAdapter {

	final DocumentValidationDialog owner;

	WindowCloseListenerY(DocumentValidationDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancel();
	}

}
