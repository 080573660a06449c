package unnamed;

import javax.swing.AbstractButton;

/**
 * The left arrow of the main window's divider: submits its command (show or hide the left part) like a toolbar
 * button.
 */
class DividerActionListener extends ToolActionListener {

	DividerActionListener(DividerToolbar toolbar, Session context, String command, AbstractButton button) {
		super(toolbar, context, command, button);
	}
}
