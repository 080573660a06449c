package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the path selection dialog's tree chooses that node (as the OK button does).
 */
class TableMouseAdapter extends MouseAdapter {

	private final PathSelectionDialog owner;

	TableMouseAdapter(PathSelectionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && owner.getResult() != null) {
			owner.confirmSelection();
		}
	}
}
