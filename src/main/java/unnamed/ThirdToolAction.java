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
		java.util.List<InspectedItem> items = new java.util.ArrayList<InspectedItem>();
		for (TrackGroup group : AngleUtil.trackGroups)
			group.forEach(items::add);
		owner.processWithProgress(items, true, false);
	}
}
