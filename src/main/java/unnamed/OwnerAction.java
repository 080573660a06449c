package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that delegates to its associated owner.
 *
 */
class OwnerAction extends AbstractAction {

	OwnerAction(ActionOwner owner, String name) {
		super(name);

		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.performAction();
	}

	final ActionOwner owner;
}
