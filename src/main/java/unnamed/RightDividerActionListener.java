package unnamed;

import javax.swing.AbstractButton;

/**
 * The right arrow of the main window's divider: submits its command like a toolbar button.
 */
class RightDividerActionListener extends ToolActionListener {

	RightDividerActionListener(DividerToolbar toolbar, Session context, String command, AbstractButton button) {
		super(toolbar, context, command, button);
	}
}
