package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Gives the text field of the text input dialog the focus each time the dialog is shown.
 */
class TextInputDialogComponentListener extends ComponentAdapter {
	final TextInputDialog owner;

	TextInputDialogComponentListener(TextInputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		owner.textField.requestFocusInWindow();
	}
}
