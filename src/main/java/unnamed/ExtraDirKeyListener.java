package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Typing in the data folder field of the {@link SettingsDialog} marks the dialog changed and checks the fields again. */
class ExtraDirKeyListener extends KeyAdapter {

	final SettingsDialog owner;

	ExtraDirKeyListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.binDirChanged = true;
		owner.markDirty();
		owner.refreshState();
	}
}
