package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Re-checks the path of a path panel each time a key is released in its path field.
 */
class PathKeyListener extends KeyAdapter {
	private final Runnable check;

	PathKeyListener(FilePathPanel owner) {
		this.check = owner::updateStatus;
	}

	PathKeyListener(ImportDialog2 owner) {
		this.check = owner::refreshState;
	}

	PathKeyListener(PathChooserPanel owner) {
		this.check = owner::refresh;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		check.run();
	}
}
