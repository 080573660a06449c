package unnamed;

/**
 * Layout of the octree's node file.
 */
public enum OutputFormat {
	/** All small nodes packed one after the other in one file, after a table of their offsets. */
	FLAT("nodes.bin");

	private final String fileName;

	OutputFormat(String fileName) {
		this.fileName = fileName;
	}

	/** The name of the node file. */
	public String d() {
		return fileName;
	}
}
