/*
 * Swing action that inverts the owning toolbar controller's toggled flag and then repaints the
 * view so the flipped state becomes visible.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction2 extends AbstractAction {
	final MainToolBar owner;

	ToggleAction2(final MainToolBar owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.controller.setToggled(!owner.controller.isToggled());
		this.owner.controller.repaintView();
	}
}
