/*
 * Swing action that forwards each trigger to the owning file dockable's openFiles method; the
 * event object itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegateHAction extends AbstractAction {
	private static final long serialVersionUID = 5985846817791362477L;
	final FileDockable owner;

	DelegateHAction(final FileDockable owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.openFiles();
	}
}
