package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * A command button of the divider toolbar: submits its command to the session that carries out the toolbar's
 * commands ({@link Application#getActionContext()}).
 */
class ToolActionListener implements ActionListener {

	final DividerToolbar toolbar;
	final Session context;
	final String command;
	final AbstractButton button;

	ToolActionListener(DividerToolbar toolbar, Session context, String command, AbstractButton button) {
		this.toolbar = toolbar;
		this.context = context;
		this.command = command;
		this.button = button;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ConfigStore2<String, Object> arguments = new ConfigStore2<>();
		arguments.put("command", command);
		context.submit(arguments);
	}
}
