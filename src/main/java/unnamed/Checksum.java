package unnamed;

import java.io.File;
import java.util.List;

/**
 * A file type given by its extension (without the dot, e.g. "xml"); a {@link FileFilter2} of the files with
 * the suffix "." + extension.
 */
public class Checksum extends FileFilter2 {

	private final String extension;

	public Checksum(String extension) {
		super("." + extension);
		this.extension = extension;
	}

	/** The file type of {@code file}, by its extension. */
	public static Checksum fromFile(File file) {
		return new Checksum(FileUtil.getExtension(file));
	}

	/** The extensions of {@code types}. */
	public static String[] toExtensionArray(List<Checksum> types) {
		return types.stream().map(Checksum::getExtension).toArray(String[]::new);
	}

	public String getExtension() {
		return extension;
	}

	/** {@code name} with this type's suffix (added if it is missing). */
	public String resolveName(String name) {
		return name.toLowerCase().endsWith(getSuffix().toLowerCase()) ? name : name + getSuffix();
	}

	/** {@code name} with this type's suffix ({@code add}: added if it is missing; else as it is). */
	public String resolveName(String name, boolean add) {
		return add ? resolveName(name) : name;
	}

	/** {@code path} with this type's suffix ({@code add}: added to the file name if it is missing). */
	public java.nio.file.Path resolvePath(java.nio.file.Path path, boolean add) {
		java.nio.file.Path name = path.getFileName();
		if (name == null)
			return path;
		return path.resolveSibling(resolveName(name.toString(), add));
	}
}
