package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Shows the grey hint of a quick-search bar while its field is empty and has no focus.
 */
class SearchFocusListener extends FocusAdapter {

	private final FilterSearchPanel panel;

	SearchFocusListener(FilterSearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (panel.searchField.getText().equals(panel.defaultText)) {
			panel.searchField.setText("");
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (panel.searchField.getText().trim().isEmpty()) {
			panel.reset();
		}
	}
}
