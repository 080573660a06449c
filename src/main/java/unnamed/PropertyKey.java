package unnamed;

/**
 * Keys of the optional properties of a frame file ({@link FrameLoader#getProperty(PropertyKey)}).
 */
public enum PropertyKey {
	/** A name given to the frame for the session (shown in the view's title), not its file name. */
	TEMPORARY_NAME("temporaryName");

	private final String key;

	PropertyKey(String key) {
		this.key = key;
	}

	/** The key in the frame file. */
	public String getKey() {
		return key;
	}
}
