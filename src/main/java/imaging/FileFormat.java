package imaging;

/**
 * The resolutions a panorama is converted to, by image height.
 */
public enum FileFormat {
	_2K("2K", 1024),
	_4K("4K", 2048),
	_8K("8K", 4096),
	_16K("16K", 8192);

	private final String label;
	private final int height;

	FileFormat(String label, int height) {
		this.label = label;
		this.height = height;
	}

	/** The name shown in the type list. */
	public String getLabel() {
		return label;
	}

	/** The height of the converted image (its width is twice that). */
	public int getHeight() {
		return height;
	}

	/** The names of all formats, in order. */
	public static String[] names() {
		FileFormat[] values = values();
		String[] names = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			names[i] = values[i].label;
		}
		return names;
	}
}
