package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closing the input dialog's window counts as closing its option pane (value {@code CLOSED_OPTION}), which
 * hides the dialog unconfirmed.
 */
class CloseHandler extends WindowAdapter {

	final InputDialog owner;

	CloseHandler(InputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.optionPane.setValue(Integer.valueOf(JOptionPane.CLOSED_OPTION));
	}
}
