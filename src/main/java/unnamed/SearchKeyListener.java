package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Runs the search of a quick-search bar as the user types; an emptied field clears the search.
 */
class SearchKeyListener extends KeyAdapter {

	private final FilterSearchPanel panel;

	SearchKeyListener(FilterSearchPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			return;
		}
		if (panel.searchField.getText().trim().isEmpty()) {
			panel.reset();
			panel.searchField.setText("");
		} else {
			panel.onTextChanged();
		}
	}
}
