package unnamed;

/**
 * The patch/demo modes of the patch settings dialog and the publish dialog.
 */
public enum PatchMode {

	DISABLED("Disabled"),
	VIRTUAL("Virtual"),
	DEMO_PATCH("Demo patch"),
	DEMO_HQ_FLATTEN("Demo HQ flatten"),
	AUGMENT("Augment");

	private final String displayName;

	PatchMode(String displayName) {
		this.displayName = displayName;
	}

	/** The name shown in titles. */
	public String displayName() {
		return displayName;
	}
}
