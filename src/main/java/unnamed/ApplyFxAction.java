/*
 * Swing action that opens the patch settings dialog on the owner's window frame. It passes the
 * dialog the active model's patch mode and the current selection, both read from the shared
 * AppController instance.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyFxAction extends AbstractAction {
	private static final long serialVersionUID = 1L;
	final FileDockable owner;

	ApplyFxAction(final FileDockable owner, final String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final AppController ec = AppController.getInstance();
		
		PatchSettingsDialog.showDialog(this.owner.getWindow().getFrame(), 
				ec.getActiveModel().getPatchMode(), 
				ec.getSelection());
	}
}
