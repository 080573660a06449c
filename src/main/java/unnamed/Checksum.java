package unnamed;

import java.io.File;
import java.util.List;

/**
 * A file type given by its extension (without the dot, e.g. "xml"); a {@link FileFilter2} of the files with
 * the suffix "." + extension.
 */
public class Checksum extends FileFilter2 {

	/** The extensions of the "all files" filter. */
	public static final String[] ALL_EXTENSIONS = { "*" };

	private final String extension;

	/** @param extension the extension, with or without its dot ("txt" or ".txt") */
	public Checksum(String extension) {
		super("." + extension.substring(extension.startsWith(".") ? 1 : 0));
		this.extension = getSuffix().substring(1);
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

	/** {@code path} with this type's suffix (as {@link #resolvePath(String, boolean)}). */
	public java.nio.file.Path resolvePath(java.nio.file.Path path, boolean replace) {
		return java.nio.file.Paths.get(resolvePath(path.toString(), replace));
	}

	/** The path {@code name} with this type's suffix: added if missing, or in place of its extension with {@code replace}. */
	public String resolvePath(String name, boolean replace) {
		if (name.toLowerCase().endsWith(getSuffix().toLowerCase())) {
			return name;
		}
		return FileUtil.resolvePath(java.nio.file.Paths.get(name), extension, replace).toString();
	}

	/**
	 * {@code file} with this type's suffix: unchanged if it has it; else with the suffix added, or put in place of
	 * the file's extension when {@code replace} is set.
	 */
	public File calculate(File file, boolean replace) {
		if (file == null || file.getName().toLowerCase().endsWith(getSuffix().toLowerCase())) {
			return file;
		}
		return FileUtil.resolvePath(file.toPath(), extension, replace).toFile();
	}

	/** Whether the file is of this type (by its suffix). */
	public boolean isPresent(java.nio.file.Path path) {
		return path != null && acceptFile(path.toFile());
	}
}
