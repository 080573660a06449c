package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's extra box: Apply can be pressed once something is chosen.
 */
class ExtraComboListener implements ActionListener {

	final ModulePanel panel;

	ExtraComboListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.actionButton.setEnabled(panel.extraCombo.getSelectedItem() != null);
	}
}
