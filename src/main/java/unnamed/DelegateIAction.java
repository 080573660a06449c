/*
 * Swing action that forwards each trigger to the owning file dockable's saveFile method; the event
 * object itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegateIAction extends AbstractAction {
	private static final long serialVersionUID = 4477947459317147515L;
	final FileDockable owner;

	DelegateIAction(final FileDockable owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.saveFile();
	}
}
