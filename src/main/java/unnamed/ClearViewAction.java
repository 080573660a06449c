/*
 * Swing action that asks the owning toolbar's controller to clear its view each time it is
 * triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearViewAction extends AbstractAction {
	final MainToolBar owner;

	ClearViewAction(final MainToolBar owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.controller.clearView();
	}
}
