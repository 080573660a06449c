/*
 * Exits the JVM with status 0 after the ApplicationFrame window has fully closed, not when closing
 * is first requested.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ExitOnCloseListener extends WindowAdapter {

	final ApplicationFrame owner;

	ExitOnCloseListener(ApplicationFrame owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		System.exit(0);
	}

}
