package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's Refresh: the second property box lists the properties of the guest chosen in the session box.
 */
class RefreshButtonListener implements ActionListener {

	final ModulePanel panel;

	RefreshButtonListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.secondFieldCombo.removeAllItems();
		for (String name : panel.secondFieldsByName.keySet())
			panel.secondFieldCombo.addItem(name);
	}
}
