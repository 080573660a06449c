package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The eye button of the {@link PasswordDialog}: the password shows in clear while the button is held down.
 */
class ButtonMouseListener extends MouseAdapter {

	/** The echo character of the password field (the dialog's own). */
	private static final char ECHO = (char) 0x2022;

	final PasswordDialog owner;

	ButtonMouseListener(PasswordDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		owner.passwordField.setEchoChar((char) 0);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		owner.passwordField.setEchoChar(ECHO);
	}
}
