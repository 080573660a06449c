package unnamed;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * The question before a project is saved in a patch mode (the publish dialog's Export).
 */
public final class SaveDialogs {

	private SaveDialogs() {
	}

	/**
	 * Asks whether to save the project in {@code mode}; {@code silent}: no question.
	 *
	 * @return whether the project is to be saved
	 */
	public static boolean showDialog(Window owner, PatchMode mode, boolean silent) {
		if (mode == null || mode == PatchMode.DISABLED)
			return false;
		if (silent)
			return true;
		return JOptionPane.showConfirmDialog(owner, Messages.get("Save the project as {0}?", mode.displayName()),
				mode.displayName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
