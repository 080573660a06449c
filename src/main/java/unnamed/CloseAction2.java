package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's close button: closes the shown sequence (nothing is selected) and shows the time from now.
 */
class CloseAction2 extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;

	CloseAction2(MainWindow2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.getController().setSelectedItem(null);
		owner.updateTimeRange();
	}
}
