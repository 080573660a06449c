/*
 * Cancels the owning KeyEntryDialog whenever its window is asked to close; other window events are
 * ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerJ extends WindowAdapter {

	final KeyEntryDialog owner;

	WindowCloseListenerJ(KeyEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancel();
	}

}
