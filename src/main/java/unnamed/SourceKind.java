package unnamed;

/**
 * Where the documents of a scene map come from: the kind of a top-level document (files loaded at start, imported
 * files, subscriptions, tag elements, validation results). Each kind has a key, a label and a numeric type.
 */
public enum SourceKind {
	AutoloadFiles("autoload", "Autoload files", 1),
	ImportedFiles("imported", "Imported files", 2),
	Subscriptions("subscriptions", "Subscriptions", 3),
	TagElements("tags", "Tag elements", 4),
	ValidationProcess("validation", "Validation", 5);

	private final String key;
	private final String label;
	private final int type;

	SourceKind(String key, String label, int type) {
		this.key = key;
		this.label = label;
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}

	public int getType() {
		return type;
	}

	/** The kind with numeric type {@code type}, or null. */
	public static SourceKind fromValue(int type) {
		for (SourceKind kind : values()) {
			if (kind.type == type) {
				return kind;
			}
		}
		return null;
	}

	/** The kind of the scene map a document belongs to, or null. */
	public static SourceKind from(Document2 document) {
		if (document == null || document.getColorMap() == null) {
			return null;
		}
		return fromValue(document.getColorMap().getType());
	}
}
