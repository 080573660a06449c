package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's exit: closes the window.
 */
class ExitAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;
	final MainWindow2 window;

	ExitAction(MainWindow2 owner, String name, MainWindow2 window) {
		super(name);
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.dispose();
	}
}
