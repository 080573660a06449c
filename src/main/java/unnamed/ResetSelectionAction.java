/*
 * Swing action that clears the selection by calling AppController's select with index -1 and a
 * null object, regardless of its owning dockable.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetSelectionAction extends AbstractAction {
	private static final long serialVersionUID = -5290487863856268655L;
	final FileDockable owner;

	ResetSelectionAction(final FileDockable owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AppController.getInstance().select(-1, null);
	}
}
