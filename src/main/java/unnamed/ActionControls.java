package unnamed;

/**
 * The program's action controls: one shared instance that is switched on or off.
 */
public class ActionControls {

	private static final ActionControls instance = new ActionControls();

	private boolean active;

	private ActionControls() {
	}

	public static ActionControls getInstance() {
		return instance;
	}

	/**
	 * Switches the action controls on or off.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
}
