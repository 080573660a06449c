package unnamed;

/**
 * Where the patches of the patch view come from: the look-at point, none, the original image; LIMIT holds the
 * largest patch image size.
 */
public enum PatchSource {
	LOOKAT, NOP, ORIG, LIMIT(4096, 4096);

	private final int width;
	private final int height;

	PatchSource() {
		this(0, 0);
	}

	PatchSource(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The width of the source's patch image in pixels (0: not limited). */
	public int getWidth() {
		return width;
	}

	/** The height of the source's patch image in pixels (0: not limited). */
	public int getHeight() {
		return height;
	}
}
