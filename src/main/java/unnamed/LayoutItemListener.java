package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * The layout button of the divider toolbar: switched on, the application takes its layout mode and the main window's
 * left part is folded away (the divider goes to the left edge); switched off, the divider goes back.
 */
class LayoutItemListener implements ItemListener {

	final DividerToolbar toolbar;
	final JSplitPane splitPane;
	final String command;
	final JToggleButton toggle;
	final Messages icon;
	final Messages caption;
	private int lastLocation = -1;

	LayoutItemListener(DividerToolbar toolbar, JSplitPane splitPane, String command, JToggleButton toggle,
			Messages icon, Messages caption) {
		this.toolbar = toolbar;
		this.splitPane = splitPane;
		this.command = command;
		this.toggle = toggle;
		this.icon = icon;
		this.caption = caption;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		boolean on = e.getStateChange() == ItemEvent.SELECTED;
		toolbar.getApplication().setLayoutMode(on);
		if (splitPane == null)
			return;
		if (on) {
			lastLocation = splitPane.getDividerLocation();
			splitPane.setDividerLocation(0);
		} else if (lastLocation >= 0) {
			splitPane.setDividerLocation(lastLocation);
		}
	}
}
