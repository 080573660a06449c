package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Recalculates all the objects of the plate-detection window's tables (through their targeting task).
 */
class SecondToolAction extends AbstractAction {
	final MainFrame3 owner;

	SecondToolAction(final MainFrame3 owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.buildResultRows(AngleUtil.allItems(), false, false);
	}
}
