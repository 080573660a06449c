package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the subscription table of the import dialog out again when the dialog is resized.
 */
class BoundsListener extends ComponentAdapter {

	final ImportDialog owner;

	BoundsListener(ImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		owner.getModel().table.revalidate();
	}
}
