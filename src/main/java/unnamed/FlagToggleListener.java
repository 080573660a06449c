package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * The "active" check box of a reservation window: the panel of the start and end date buttons shows while it is
 * checked.
 */
class FlagToggleListener implements ActionListener {

	final ReservationFrame frame;
	final JPanel datePanel;

	FlagToggleListener(ReservationFrame frame, JPanel datePanel) {
		this.frame = frame;
		this.datePanel = datePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (datePanel.getParent() == null)
			frame.detailsPanel.add(datePanel, "cell 1 2");
		datePanel.setVisible(frame.checkBox.isSelected());
		frame.detailsPanel.revalidate();
		frame.detailsPanel.repaint();
	}
}
