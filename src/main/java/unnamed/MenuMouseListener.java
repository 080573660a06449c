package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.MenuSelectionManager;

/**
 * Runs a submenu's default action (its checked and enabled entry) when the submenu header itself is clicked.
 */
class MenuMouseListener extends MouseAdapter {

	private final SubmenuAction submenu;

	MenuMouseListener(SubmenuAction submenu) {
		this.submenu = submenu;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		final Runnable action = this.submenu.getAction();
		if (action == CollectionUtils.NO_OP) {
			return;
		}
		MenuSelectionManager.defaultManager().clearSelectedPath();
		action.run();
	}
}
