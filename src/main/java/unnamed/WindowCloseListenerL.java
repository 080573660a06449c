package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Asks the owning LicenseActivationDialog to close when its window is closing; the window-opened
 * handler does nothing.
 */
class WindowCloseListenerL extends WindowAdapter {

	final LicenseActivationDialog owner;

	WindowCloseListenerL(LicenseActivationDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.closeDialog();
	}

}
