package unnamed;

/**
 * The state of the program that a support report names.
 */
public enum State {
	UNDEFINED("undefined");

	private final String description;

	State(String description) {
		this.description = description;
	}

	/** The state as the report's text. */
	public String getDescription() {
		return description;
	}
}
