package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's Reset: takes every link out of the guest and the table.
 */
class ResetButtonListener implements ActionListener {

	final ModulePanel panel;

	ResetButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.guest.getLocks().clear();
		panel.tableModel.setRowCount(0);
	}
}
