package unnamed;

import java.io.File;

/**
 * The model file formats that the import and export know by name: the program's own model files (MSZ, VSZ),
 * Wavefront OBJ and AVEVA RVM; each recognised by its file-name suffix.
 */
public enum SourceFormat implements SourceItem {
	MSZ("msz"), VSZ("vsz"), OBJ("obj"), RVM("rvm");

	private final Checksum type;

	SourceFormat(String extension) {
		this.type = new Checksum(extension);
	}

	/** Whether the file has this format's suffix. */
	public boolean matches(File file) {
		return file != null && file.getName().toLowerCase().endsWith(type.getSuffix());
	}

	/** Whether the file type is this format (the same suffix). */
	public boolean matches(FileFilter2 filter) {
		return filter != null && type.getSuffix().equalsIgnoreCase(filter.getSuffix());
	}

	/** Only the program's own model files can be imported folder by folder. */
	@Override
	public boolean supportsSubfolders() {
		return this == MSZ || this == VSZ;
	}

	@Override
	public boolean acceptsFile(File file) {
		return matches(file);
	}

	@Override
	public boolean supportsLocking() {
		return true;
	}

	@Override
	public boolean supportsOverwrite() {
		return true;
	}

	@Override
	public String getLabel() {
		return name();
	}

	/** Whether the file is one of this format (null: no). */
	public boolean accepts(File file) {
		return matches(file);
	}
}
