package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextField;

/**
 * Gives the input field of the input dialog the focus each time the dialog is shown.
 */
class ResizeHandler extends ComponentAdapter {

	final InputDialog owner;

	ResizeHandler(InputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		JTextField field = findField(owner.getContentPane());
		if (field != null) {
			field.requestFocusInWindow();
		}
	}

	private static JTextField findField(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JTextField) {
				return (JTextField) child;
			}
			if (child instanceof Container) {
				JTextField field = findField((Container) child);
				if (field != null) {
					return field;
				}
			}
		}
		return null;
	}
}
