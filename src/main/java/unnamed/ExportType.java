package unnamed;

/**
 * The kinds of file that {@link FileExporter} writes.
 */
public enum ExportType {
	/** The attribute file: the document tree with its items, one line each. */
	ATT("att");

	private final String extension;

	ExportType(String extension) {
		this.extension = extension;
	}

	/** The file extension (without the dot). */
	public String getExtension() {
		return extension;
	}
}
