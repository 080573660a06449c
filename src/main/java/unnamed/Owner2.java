package unnamed;

/**
 * Formats of a stored data set, each with the name of its main file.
 */
public enum Owner2 {
	/** A converted point cloud: the header of its octree. */
	FORMAT_POINT_CLOUD_DEFAULT(Dataset.HEADER_FILE);

	private final String fileName;

	Owner2(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
