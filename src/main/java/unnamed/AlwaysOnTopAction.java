/*
 * Swing action that sets the owner frame's always-on-top state to match whether its alwaysOnTopBox
 * checkbox is selected, each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AlwaysOnTopAction extends AbstractAction {
	final MainFrame3 owner;

	AlwaysOnTopAction(final MainFrame3 owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		this.owner.setAlwaysOnTop(owner.alwaysOnTopBox.isSelected());
	}
}
