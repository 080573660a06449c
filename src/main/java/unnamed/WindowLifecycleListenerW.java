/*
 * Asks the owning ClosableDialog to close when its window is closing; the window-opened handler
 * performs no work.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowLifecycleListenerW extends WindowAdapter {

	final ClosableDialog owner;

	WindowLifecycleListenerW(ClosableDialog owner) {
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
