package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action of the progress panel's button: it closes the panel (and its frame, if the panel was made to
 * dispose it).
 */
class ProgressPanelButtonAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final ProgressPanel owner;

	ProgressPanelButtonAction(ProgressPanel owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.close();
	}
}
