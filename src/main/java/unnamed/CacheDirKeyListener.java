package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Typing in the cache folder field of the {@link SettingsDialog} marks the dialog changed and checks the fields again. */
class CacheDirKeyListener extends KeyAdapter {

	final SettingsDialog owner;

	CacheDirKeyListener(SettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.cacheDirChanged = true;
		owner.markDirty();
		owner.refreshState();
	}
}
