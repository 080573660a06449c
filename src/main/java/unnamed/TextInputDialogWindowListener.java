package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the text input dialog's window counts as closing its option pane (value {@code CLOSED_OPTION}), which
 * hides the dialog unconfirmed.
 */
class TextInputDialogWindowListener extends WindowAdapter {
	final TextInputDialog owner;

	TextInputDialogWindowListener(TextInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.optionPane.setValue(Integer.valueOf(JOptionPane.CLOSED_OPTION));
	}
}
