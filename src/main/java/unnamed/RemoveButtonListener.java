package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's Remove: takes the selected link out of the guest and the table.
 */
class RemoveButtonListener implements ActionListener {

	final ModulePanel panel;

	RemoveButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int row = panel.table.getSelectedRow();
		if (row < 0)
			return;
		int index = panel.table.convertRowIndexToModel(row);
		if (index < panel.guest.getLocks().size())
			panel.guest.getLocks().remove(index);
		panel.tableModel.removeRow(index);
	}
}
