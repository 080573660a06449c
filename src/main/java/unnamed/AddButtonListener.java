package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's Add: links the guest to the guest chosen in the session box (a lock of the whole time range), shown as a row of the table.
 */
class AddButtonListener implements ActionListener {

	final ModulePanel panel;

	AddButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object selected = panel.sessionCombo.getSelectedItem();
		Guest other = selected == null ? null : panel.itemsByName.get(selected.toString());
		String title = panel.nameField2.getText().isEmpty() && selected != null ? selected.toString() : panel.nameField2.getText();
		long start = panel.startPicker.getDate().getTime();
		long end = panel.endPicker.getDate().getTime();
		Lockable lock = new Lockable(String.valueOf(panel.guest.getLocks().size() + 1), title, other, null, start, end);
		panel.guest.getLocks().add(lock);
		panel.tableModel.addRow(new Object[] { lock.getId(), lock.getTitle(), other != null ? other.getName() : "", "", "", "", "",
				TimeFormat.format(new java.util.Date(start), "dd/MM/yyyy HH:mm:ss"), TimeFormat.format(new java.util.Date(end), "dd/MM/yyyy HH:mm") });
	}
}
