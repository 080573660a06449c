package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;

/**
 * The "repeat" check box of a record window: the panel of the start and end date buttons shows, in the row under
 * the check box, while it is checked.
 */
class CheckBoxToggleListener implements ActionListener {

	final EntryListPanel panel;
	final JPanel datePanel;
	final AtomicInteger row;

	CheckBoxToggleListener(EntryListPanel panel, JPanel datePanel, AtomicInteger row) {
		this.panel = panel;
		this.datePanel = datePanel;
		this.row = row;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (datePanel.getParent() == null)
			panel.detailsPanel.add(datePanel, "cell 1 " + (row.get() - 1) + ",growx");
		datePanel.setVisible(panel.checkBox.isSelected());
		panel.detailsPanel.revalidate();
		panel.detailsPanel.repaint();
	}
}
