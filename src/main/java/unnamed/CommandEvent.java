package unnamed;

import java.awt.event.ActionEvent;

/**
 * Action event fired by the program itself (not by a component), carrying the object it was fired for.
 */
public class CommandEvent extends ActionEvent {

	private static final long serialVersionUID = 1L;

	/** The object the command was fired for. */
	public final Object target;

	public CommandEvent(Object source, Object target, int id, String command) {
		super(source, id, command);
		this.target = target;
	}
}
