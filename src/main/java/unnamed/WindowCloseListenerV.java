/*
 * Passes each window-closing request on the SettingsDialog to its handleCloseRequest method; other
 * window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerV extends WindowAdapter {

	final SettingsDialog owner;

	WindowCloseListenerV(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.handleCloseRequest();
	}

}
