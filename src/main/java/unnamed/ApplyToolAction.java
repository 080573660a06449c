/*
 * Swing action that calls ModalSliderDialog.confirmCollision with the owning menu's window frame
 * and the shared ActionControls instance, and does nothing else when triggered.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyToolAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	final ControlMenu owner;

	ApplyToolAction(final ControlMenu owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final ActionControls actions = ActionControls.getInstance();
		ModalSliderDialog.confirmCollision(this.owner.getWindow().getFrame(), actions);
	}
}
