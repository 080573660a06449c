/*
 * Closes the owning CommandFrame's commands object when the frame's window is closing; no other
 * window event is handled.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerO extends WindowAdapter {

	final CommandFrame owner;

	WindowCloseListenerO(CommandFrame owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.commands.close();
	}

}
