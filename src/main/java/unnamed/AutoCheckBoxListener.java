package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The module window's "Link automatically" check box: while it is not checked, the Add and Remove buttons show.
 */
class AutoCheckBoxListener implements ActionListener {

	final ModulePanel panel;
	final JPanel sessionPanel;

	AutoCheckBoxListener(ModulePanel panel, JPanel sessionPanel) {
		this.panel = panel;
		this.sessionPanel = sessionPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean manual = !panel.autoCheckBox.isSelected();
		if (manual && sessionPanel.getParent() == null)
			panel.mainPanel.add(sessionPanel, "cell 1 2 3 1");
		sessionPanel.setVisible(manual);
		panel.mainPanel.revalidate();
		panel.mainPanel.repaint();
	}
}
