package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Typing in the log folder field of the {@link SettingsDialog} marks the dialog changed and checks the fields again. */
class LogDirKeyListener extends KeyAdapter {

	final SettingsDialog owner;

	LogDirKeyListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.logDirChanged = true;
		owner.markDirty();
		owner.refreshState();
	}
}
