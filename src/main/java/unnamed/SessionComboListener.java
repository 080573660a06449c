package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's session box: the chosen guest's name goes to the name field.
 */
class SessionComboListener implements ActionListener {

	final ModulePanel panel;

	SessionComboListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object selected = panel.sessionCombo.getSelectedItem();
		panel.nameField2.setText(selected == null ? "" : selected.toString());
	}
}
