package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The help button of the entry editor ({@link MainWindow}): shows its help text.
 */
class ActionHandler3 extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final MainWindow window;

	ActionHandler3(MainWindow window, String name) {
		super(name);
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JOptionPane.showMessageDialog(window, window.describe(), window.getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}
}
