/*
 * Swing action whose handler only calls the owner frame's exportSelection method, ignoring the
 * event.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
	final MainFrame3 owner;

	CloseAction(final MainFrame3 owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.exportSelection();
	}
}
