package unnamed;

/**
 * The binary layout of one point in the conversion's buffers and node files.
 */
public enum BufferSizer {
	/** x, y, z as floats and the packed ARGB colour as an int (big-endian). */
	XYZ_RGB(16, OutputFormat.FLAT);

	private final int bytes;
	private final OutputFormat format;

	BufferSizer(int bytes, OutputFormat format) {
		this.bytes = bytes;
		this.format = format;
	}

	/** Bytes per point. */
	public int a() {
		return bytes;
	}

	/** The node file format. */
	public OutputFormat b() {
		return format;
	}
}
