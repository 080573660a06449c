package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Updates the image import dialog's Run button when the image path changes.
 */
class PathFieldListener implements DocumentListener {

	private final ImageImportDialog owner;

	PathFieldListener(ImageImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		owner.updateRunEnabled();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		owner.updateRunEnabled();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		owner.updateRunEnabled();
	}
}
