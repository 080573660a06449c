package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Refreshes the changed objects of the plate-detection window's tables, spares left out, and reports how many.
 */
class ThirdToolAction extends AbstractAction {
	final MainFrame3 owner;

	ThirdToolAction(final MainFrame3 owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.processWithProgress(AngleUtil.allItems(), true, false);
	}
}
