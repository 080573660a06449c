/*
 * Action listener that ignores its event; OpenListener hands one to the window's notifier as the
 * action for the message it shows.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpListener implements ActionListener {
	final OpenListener parent;
	
	NoOpListener(final OpenListener parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		// nothing to do
	}
	
}
