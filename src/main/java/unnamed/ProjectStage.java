package unnamed;

/**
 * The stages of a project on its way to publication: designed, compiled into the temporary folder, published.
 */
public enum ProjectStage {
	DESIGN("Design"), COMPILED("Compiled"), PUBLISHED("Published");

	private final String displayName;

	ProjectStage(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return Messages.get(displayName);
	}
}
