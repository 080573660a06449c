/*
 * Swing action for a view menu whose handler is empty, so triggering it changes no state and it
 * only supplies its display name.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpMenuAction extends AbstractAction {
	private static final long serialVersionUID = -5290487863856268655L;
	final ViewMenu owner;

	NoOpMenuAction(final ViewMenu owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// do nothing
	}
}
