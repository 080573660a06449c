package unnamed;

import java.awt.Window;

/**
 * Toggles an option of its owner (help, always on top). The owner acts when it listens to actions; the button's selected state follows each press.
 */
public class ToggleAction extends ModeAction {

	private static final long serialVersionUID = 1L;

	public ToggleAction(Object owner, String name) {
		this(owner, name, null);
	}

	public ToggleAction(Object owner, String name, Window window) {
		super(owner, name, window);
	}
}
