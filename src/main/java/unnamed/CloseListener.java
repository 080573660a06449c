package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the import dialog confirms it: the deleted entries leave the subscription table.
 */
class CloseListener extends WindowAdapter {

	final ImportDialog owner;

	CloseListener(ImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.confirm();
	}
}
