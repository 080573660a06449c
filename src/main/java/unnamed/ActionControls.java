package unnamed;

/**
 * The program's action controls: one shared instance that is switched on or off (Controls > Enable the controls);
 * when on, the 3D views opened after it offer the walk controls on their camera toolbar (walk mode, eyes at human
 * height).
 */
public class ActionControls {

	private static final ActionControls instance = new ActionControls();

	private boolean active;

	private ActionControls() {
	}

	public static ActionControls getInstance() {
		return instance;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Switches the action controls on or off.
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
}
