package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Selects the whole key when the key field of the {@link KeyEntryDialog} gets the focus, so that typing replaces it.
 */
class FieldFocusListener extends FocusAdapter {

	final KeyEntryDialog owner;

	FieldFocusListener(KeyEntryDialog owner) {
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e) {
		owner.keyField.selectAll();
	}
}
