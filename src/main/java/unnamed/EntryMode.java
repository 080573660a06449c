package unnamed;

/**
 * How the licence key is obtained in the {@link KeyEntryDialog}.
 */
public enum EntryMode {
	ENTER_KEY("Enter a licence key"),
	QUERY_SERVER("Ask a licence server");

	private final String label;

	EntryMode(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
