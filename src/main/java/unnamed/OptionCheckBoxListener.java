package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's "Map properties" check box: the property boxes, their buttons and labels show while it is checked.
 */
class OptionCheckBoxListener implements ActionListener {

	final ModulePanel panel;

	OptionCheckBoxListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean shown = panel.optionCheckBox.isSelected();
		for (javax.swing.JComponent c : new javax.swing.JComponent[] { panel.statusLabel, panel.firstFieldCombo, panel.refreshButton, panel.infoLabel, panel.secondFieldCombo, panel.deleteButton })
			if (c != null)
				c.setVisible(shown);
		panel.detailPanel.revalidate();
	}
}
