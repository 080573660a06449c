package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Checks the project name of the {@link ProjectDialog} again after each key.
 */
class NameFieldKeyListener extends KeyAdapter {

	private final ProjectDialog dialog;

	NameFieldKeyListener(ProjectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		dialog.refreshValidation();
	}
}
