package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that toggles a setting of the associated frame.
 *
 */
class ToggleFirstAction extends AbstractAction {

	ToggleFirstAction(MainFrame settings, String name) {
		super(name);

		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		settings.setShowScans(!settings.getShowScans());
		settings.refreshSelection(false);
	}

	final MainFrame settings;
}
