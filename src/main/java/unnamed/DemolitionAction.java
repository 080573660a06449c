/*
 * Swing action that activates the DEMOLITION tool through ToolManager whenever triggered, the same
 * way no matter which dockable owns it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DemolitionAction extends AbstractAction {
	private static final long serialVersionUID = 4985700926601940098L;
	final FileDockable owner;

	DemolitionAction(final FileDockable owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ToolManager.Tool.DEMOLITION.activate();
	}
}
