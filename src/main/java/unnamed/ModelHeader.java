package unnamed;

/**
 * The header of a model file: its title, the preview data, the preview size, whether it was read correctly, the
 * format it came in, the id and name of its source and whether it overrides an earlier model.
 */
public class ModelHeader {

	public String title;
	public byte[] data;
	public int width;
	public int height;
	public boolean valid;
	public String format;
	public String sourceId;
	public String sourceName;
	public boolean hasOverride;
	/** Where the model belongs (imported, subscribed, ...). */
	public DocumentCategory category;

	public DocumentCategory getCategory() {
		return category;
	}

	public ModelHeader() {
	}

	public ModelHeader(String title, byte[] data, int width, int height, boolean valid) {
		this.title = title;
		this.data = data;
		this.width = width;
		this.height = height;
		this.valid = valid;
	}
}
