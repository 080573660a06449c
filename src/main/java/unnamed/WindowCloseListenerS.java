/*
 * Cancels the owning PathSelectionDialog's selection when its window is closing; the window-opened
 * handler does nothing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerS extends WindowAdapter {

	final PathSelectionDialog owner;

	WindowCloseListenerS(PathSelectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancelSelection();
	}

}
