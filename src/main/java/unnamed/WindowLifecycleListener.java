/*
 * Has the owning MainFrame2 load its columns when its window opens, and asks it to close the
 * dialog when the window is closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowLifecycleListener extends WindowAdapter {

	final MainFrame2 owner;

	WindowLifecycleListener(MainFrame2 owner) {
		this.owner = owner;
	}

	@Override
    public void windowOpened(WindowEvent e) {
    	owner.loadColumns();
    }

    @Override
    public void windowClosing(WindowEvent e) {
    	owner.closeDialog();
    }
}
