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

	/**
	 * {@code name} as a file of this type: with {@code replace}, an extension it has is replaced by this type's;
	 * else the suffix is added if it is missing.
	 */
	public String resolvePath(String name, boolean replace) {
		if (replace) {
			int dot = name.lastIndexOf('.');
			int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
			if (dot > slash)
				name = name.substring(0, dot);
			return name + getSuffix();
		}
		return resolveName(name);
	}
}
