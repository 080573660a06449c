/*
 * Swing action that switches the shared ActionControls instance to active by calling
 * setActive(true), so triggering it again just sets the same state.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableAction extends AbstractAction {
	private static final long serialVersionUID = -5290487863856268655L;
	final ControlMenu owner;

	EnableAction(final ControlMenu owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final ActionControls actions = ActionControls.getInstance();

		actions.setActive(true);
	}
}
