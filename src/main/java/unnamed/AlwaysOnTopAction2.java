package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's pin: keeps the window above the others while its radio button is selected.
 */
class AlwaysOnTopAction2 extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;
	final MainWindow2 window;

	AlwaysOnTopAction2(MainWindow2 owner, String name, MainWindow2 window) {
		super(name);
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.setAlwaysOnTop(owner.alwaysOnTopButton.isSelected());
	}
}
