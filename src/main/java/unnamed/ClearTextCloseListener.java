/*
 * When the owning PasswordDialog's window is closing, empties its password field first and then
 * asks the dialog to close itself.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ClearTextCloseListener extends WindowAdapter {

	final PasswordDialog owner;

	ClearTextCloseListener(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.passwordField.setText("");
		owner.closeDialog();
	}

}
