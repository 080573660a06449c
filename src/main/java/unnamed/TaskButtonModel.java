package unnamed;

/**
 * The button of a {@link BaseTask}: its label, the variable that controls it, the task's command and counter, and
 * the button settings (tool tip, availability) when the task has some.
 */
public class TaskButtonModel extends TaskButton {

	private static final long serialVersionUID = 1L;

	private final AttributeKey variable;
	private final Command2 command;
	private final transient ButtonFactory settings;
	private final transient Counter3 counter;

	public TaskButtonModel(Messages label, AttributeKey variable, Command2 command, ButtonFactory settings,
			Counter3 counter) {
		super(label == null ? "" : label.toString());
		this.variable = variable;
		this.command = command;
		this.settings = settings;
		this.counter = counter;
		if (settings != null)
			setToolTipText((String) settings.getAction().getValue(javax.swing.Action.SHORT_DESCRIPTION));
	}

	public AttributeKey getVariable() {
		return variable;
	}

	public Command2 getCommand() {
		return command;
	}

	public ButtonFactory getSettings() {
		return settings;
	}

	public Counter3 getCounter() {
		return counter;
	}
}
