package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's Apply: shows the window of the linked items.
 */
class ActionButtonListener implements ActionListener {

	final ModulePanel panel;

	ActionButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (panel.dialogPanel != null)
			panel.dialogPanel.setVisible(true);
	}
}
