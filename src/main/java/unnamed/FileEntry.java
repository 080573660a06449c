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
}
