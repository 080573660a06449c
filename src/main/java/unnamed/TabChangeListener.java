package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Follows the selected tab of the timeline window: the help button's tip shows the help of the tab.
 */
class TabChangeListener implements ChangeListener {

	final MainWindow2 window;

	TabChangeListener(MainWindow2 window) {
		this.window = window;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (window.helpButton != null)
			window.helpButton.setToolTipText(window.buildSummaryText());
	}
}
