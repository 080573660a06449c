package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's "Properties..." button: shows the window of the linked items.
 */
class FooterButtonListener implements ActionListener {

	final ModulePanel panel;

	FooterButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (panel.dialogPanel != null)
			panel.dialogPanel.setVisible(true);
	}
}
