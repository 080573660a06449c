package unnamed;

/**
 * The header lines of the text entry files: each starts with the comment prefix.
 */
public enum HeaderFormat {
	INSTANCE;

	public String commentPrefix() {
		return "# ";
	}
}
