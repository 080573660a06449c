package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's demo button: starts the controller's demo (the patches then come from the look-at point).
 */
class DemoAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;

	DemoAction(MainWindow2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.getController().startDemo();
		owner.repaint();
	}
}
