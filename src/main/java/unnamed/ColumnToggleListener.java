package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides an edition column of {@link MainFrame2} when its check box is ticked or unticked.
 */
class ColumnToggleListener implements ActionListener {

	final MainFrame2 owner;
	final int columnIndex;

	ColumnToggleListener(MainFrame2 owner, int columnIndex) {
		this.owner = owner;
		this.columnIndex = columnIndex;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.setColumnWidths(columnIndex, 70, 100);
	}
}
