package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Typing in the shared folder field of the {@link SettingsDialog} marks the dialog changed and checks the fields again. */
class ValueKeyListener extends KeyAdapter {

	final SettingsDialog owner;

	ValueKeyListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.markDirty();
		owner.refreshState();
	}
}
