package unnamed;

/**
 * A named entry (e.g. the name of an exit handler).
 */
public class FileEntry {

	private final String name;

	public FileEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}

	/** The name shown to the user. */
	public String getDisplayName() {
		return name;
	}

	/**
	 * The entry of the document loaded from {@code path} in the current project's scene map of {@code kind}, or null
	 * when no document of that map comes from it.
	 */
	public static FileEntry find(java.nio.file.Path path, SourceKind kind) {
		Context context = Workspace.getCurrentContext();
		Document2 top = context == null || path == null ? null : context.getRegistry().getDocument(kind);
		if (top == null) {
			return null;
		}
		FileEntry[] found = new FileEntry[1];
		top.forEachSubDocument(d -> {
			if (found[0] == null && path.equals(d.getPath())) {
				found[0] = new FileEntry(d.getName());
			}
		});
		return found[0];
	}
}
