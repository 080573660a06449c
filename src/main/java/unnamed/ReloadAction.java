package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's reload: the tables read the controller's folders again and the time range follows the selection.
 */
class ReloadAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;
	final MainWindow2 window;

	ReloadAction(MainWindow2 owner, String name, MainWindow2 window) {
		super(name);
		this.owner = owner;
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.getController().reloadTables();
		window.updateTimeRange();
	}
}
