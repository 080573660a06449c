/*
 * Handles the ImportDialog's window-closing event with an empty method, so a close request
 * triggers nothing here.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NoOpCloseListener extends WindowAdapter {

	final ImportDialog owner;

	NoOpCloseListener(ImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
	}

}
