/*
 * On an action, saves the window's changes only if it is dirty, then clears the dirty flag and
 * refreshes the window.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
	final MainWindow window;
	
	ToggleListener(final MainWindow window) {
		super();
		this.window = window;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent) {
		if (this.window.isDirty()) {
			this.window.saveChanges();
		}
		this.window.setDirty(false);
		this.window.refresh();
	}
	
}
