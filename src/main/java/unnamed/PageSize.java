package unnamed;

/**
 * The size class of a panorama by its height; after {@link #NONE} they follow the order of {@code imaging.FileFormat}.
 */
public enum PageSize {
	NONE(0),
	_2K(1024),
	_4K(2048),
	_8K(4096),
	_16K(8192);

	private final int height;

	PageSize(int height) {
		this.height = height;
	}

	/** The largest size whose height the image reaches, {@link #NONE} for an image below the smallest. */
	public static PageSize forHeight(int height) {
		PageSize found = NONE;
		for (PageSize size : values()) {
			if (size.height <= height) {
				found = size;
			}
		}
		return found;
	}
}
