package unnamed;

/**
 * What the buttons of the {@link LicenseActivationDialog} do; the name is the button's action command.
 */
public enum ButtonAction {
	NONE,
	ACTIVATE_LICENSE,
	DEACTIVATE_LICENSE;

	/** The action named by an action command; NONE for any other command. */
	public static ButtonAction fromCommand(String command) {
		for (ButtonAction action : values()) {
			if (action.name().equals(command))
				return action;
		}
		return NONE;
	}
}
