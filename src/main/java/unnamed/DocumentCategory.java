package unnamed;

/**
 * The category of a document entry: where it comes from (subscriptions, auto-loaded files, the validation process,
 * DAC elements) or none.
 */
public enum DocumentCategory {
	NULL, Subscriptions, AutoloadFiles, ValidationProcess, DacElements;

	/** The key of the category (its name). */
	public String getKey() {
		return name();
	}

	/** The label of the category: its name with spaces between words. */
	public String getLabel() {
		return name().replaceAll("([a-z])([A-Z])", "$1 $2");
	}
}
