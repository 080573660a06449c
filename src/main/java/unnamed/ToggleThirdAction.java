package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that toggles a setting of the associated frame.
 *
 */
class ToggleThirdAction extends AbstractAction {

	ToggleThirdAction(MainFrame settings, String name) {
		super(name);

		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		settings.setShowScanUhd(!settings.getShowScanUhd());
		settings.refreshSelection(false);
	}

	final MainFrame settings;
}
