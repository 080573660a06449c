package unnamed;

/**
 * A named entry (e.g. the name of an exit handler).
 */
public class FileEntry {

	private final String name;

	/** The archive entry the file is stored in (null for a plain named entry). */
	private final java.util.zip.ZipEntry entry;

	public FileEntry(String name) {
		this.name = name;
		this.entry = null;
	}

	/** A file of an archive: its entry and its path below the entry id's folder (its name). */
	public FileEntry(java.util.zip.ZipEntry entry, java.nio.file.Path path) {
		this.name = path.toString();
		this.entry = entry;
	}

	public java.util.zip.ZipEntry getEntry() {
		return entry;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
