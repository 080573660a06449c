/*
 * When the EdfModeDialog opens, selects the radio button for the given mode and then fills the
 * dialog's report; a close request cancels the dialog.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RadioDefaultWindowListener extends WindowAdapter {

	final EdfModeDialog owner;

	private final EdfMode mode;

	RadioDefaultWindowListener(EdfModeDialog owner, EdfMode mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		ControlToken[] T = AppInfo.getTokens();
		do {
			if (mode == EdfMode.EDFSTANDARD) {
				owner.standardRadio.setSelected(true);
				if (T != null)
					break;
			}
			// Any mode other than EDFSTANDARD selects the advanced radio button.
			owner.advancedRadio.setSelected(true);
		} while (false);
		owner.populateReport();
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancel();
	}

}
