/*
 * Swing action that asks the owning toolbar's controller to reset its view each time it is
 * triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetViewAction extends AbstractAction {
	final MainToolBar owner;

	ResetViewAction(final MainToolBar owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.controller.resetView();
	}
}
