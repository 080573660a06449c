package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Recalculates the connected objects of the plate-detection window's tables, spares left out.
 */
class FourthToolAction extends AbstractAction {
	final MainFrame3 owner;

	FourthToolAction(final MainFrame3 owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.buildResultRows(AngleUtil.allItems(), true, true);
	}
}
