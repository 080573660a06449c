package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's second mode ("Combined"): the extra box chooses what is combined.
 */
class SecondRadioListener implements ActionListener {

	final ModulePanel panel;

	SecondRadioListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.extraCombo.setEnabled(panel.secondRadio.isSelected());
		panel.actionButton.setEnabled(panel.secondRadio.isSelected() && panel.extraCombo.getSelectedItem() != null);
	}
}
