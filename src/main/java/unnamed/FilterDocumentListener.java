package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Filters the rows of the import dialog again each time the filter text changes.
 */
class FilterDocumentListener implements DocumentListener {

	final ImportDialog owner;

	FilterDocumentListener(ImportDialog owner) {
		this.owner = owner;
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		owner.applyFilters();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		owner.applyFilters();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		owner.applyFilters();
	}
}
