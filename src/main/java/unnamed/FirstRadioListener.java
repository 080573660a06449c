package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's first mode ("Default"): the extra box is not used.
 */
class FirstRadioListener implements ActionListener {

	final ModulePanel panel;

	FirstRadioListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.extraCombo.setEnabled(false);
		panel.actionButton.setEnabled(false);
	}
}
