package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's Delete: forgets the chosen property of the second box.
 */
class DeleteButtonListener implements ActionListener {

	final ModulePanel panel;

	DeleteButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object selected = panel.secondFieldCombo.getSelectedItem();
		if (selected != null) {
			panel.secondFieldsByName.remove(selected.toString());
			panel.secondFieldCombo.removeItem(selected);
		}
	}
}
