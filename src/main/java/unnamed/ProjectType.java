package unnamed;

/**
 * The kinds of project the publish dialog offers ({@link #NONE}: not chosen yet, not offered).
 */
public enum ProjectType {
	NONE("None"), STANDARD("Standard"), DEMO("Demo");

	private final String displayName;

	ProjectType(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return Messages.get(displayName);
	}
}
