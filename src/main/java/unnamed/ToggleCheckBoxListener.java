package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's "Extended options" check box: the extended controls show while it is checked.
 */
class ToggleCheckBoxListener implements ActionListener {

	final ModulePanel panel;

	ToggleCheckBoxListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean shown = ((javax.swing.JCheckBox) e.getSource()).isSelected();
		if (shown && panel.detailPanel.getParent() == null)
			panel.detailsPanel.add(panel.detailPanel, "cell 0 2 3 1,growx");
		panel.detailPanel.setVisible(shown);
		panel.detailsPanel.revalidate();
		panel.detailsPanel.repaint();
	}
}
