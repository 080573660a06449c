package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

/**
 * Static file and path helpers.
 */
public final class FileUtil {

	/** The empty path ("no path chosen"). */
	public static final Path EMPTY_PATH = Paths.get("");
	/** The user's home folder, the default place for reports and prompts. */
	public static final Path defaultPath = Paths.get(System.getProperty("user.home"));
	/** The folder the program runs in. */
	public static final Path basePath = Paths.get(System.getProperty("user.dir"));

	private FileUtil() {
	}

	/** Opaque predicate left by the obfuscator: null (WebPanel returns after showing the web frame). */
	public static int[] getFlags() {
		return null;
	}

	/** Opaque predicate left by the obfuscator: null (ExtendedFileChooser checks hasNext before each filter). */
	public static String[] getModes() {
		return null;
	}

	public static String readString(Path file) throws IOException {
		return Files.readString(file, StandardCharsets.UTF_8);
	}

	/** Creates the file (and its folders); false if it exists already or cannot be created. */
	public static boolean createFile(File file) {
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null)
				Files.createDirectories(parent.toPath());
			return file.createNewFile();
		} catch (IOException e) {
			return false;
		}
	}

	/** Makes sure the folder of the file exists and the file itself does not, so it can be written afresh. */
	public static void prepareFile(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null)
			Files.createDirectories(parent.toPath());
		Files.deleteIfExists(file.toPath());
	}

	public static void f(File file) throws IOException {
		prepareFile(file);
	}

	/** Creates the folder if needed; with {@code clear}, deletes the files already in it. */
	public static boolean prepareDirectory(Path dir, boolean clear) {
		if (!ensureDirectory(dir))
			return false;
		if (clear) {
			File[] files = dir.toFile().listFiles(File::isFile);
			if (files != null)
				for (File file : files)
					if (!file.delete())
						return false;
		}
		return true;
	}

	public static boolean ensureDirectory(Path dir) {
		try {
			Files.createDirectories(dir);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Creates the folder if {@code create} is set; true if it exists afterwards. */
	public static boolean ensureDirectory(Path dir, boolean create) {
		if (create)
			return ensureDirectory(dir);
		return Files.isDirectory(dir);
	}

	public static boolean ensureParentExists(Path file) {
		Path parent = file.toAbsolutePath().getParent();
		return parent == null || ensureDirectory(parent);
	}

	/** The files of the folder the filter accepts, in name order; with {@code recursive}, those of sub-folders too. */
	public static List<File> listFiles(File dir, FileFilter2 filter, boolean recursive) {
		List<File> result = new ArrayList<>();
		File[] files = dir.listFiles();
		if (files == null)
			return result;
		java.util.Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive)
					result.addAll(listFiles(file, filter, true));
			} else if (filter == null || filter.accept(file)) {
				result.add(file);
			}
		}
		return result;
	}

	public static ZipFile openZip(File archive) {
		try {
			return new ZipFile(archive);
		} catch (IOException e) {
			return null;
		}
	}

	/** The extension of the file name without the dot, or "" if there is none. */
	public static String getExtension(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot <= 0 ? "" : name.substring(dot + 1);
	}

	public static File removeExtension(File file) {
		return new File(file.getParentFile(), stripExtension(file.getName()));
	}

	/** The path without the extension of its last name. */
	public static String stripExtension(String path) {
		int dot = path.lastIndexOf('.');
		int separator = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return dot <= separator + 1 ? path : path.substring(0, dot);
	}

	public static String removeSuffix(String text, String suffix) {
		return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
	}

	/** The name as a path, with characters that file names cannot hold replaced by '_'. */
	public static Path normalize(String name) {
		return Paths.get(name.replaceAll("[\\\\/:*?\"<>|]", "_").trim());
	}

	/** True if the file name ends with one of the extensions (given with or without the dot, any case). */
	public static boolean matches(Path file, String[] extensions) {
		String name = file.getFileName() == null ? "" : file.getFileName().toString().toLowerCase();
		for (String extension : extensions) {
			String e = extension.toLowerCase().replaceFirst("^\\*", "");
			if (name.endsWith(e.startsWith(".") ? e : "." + e))
				return true;
		}
		return false;
	}

	/** The path with the extension added (after removing the old one if {@code replace} is set). */
	public static Path resolvePath(Path file, String extension, boolean replace) {
		String name = file.getFileName().toString();
		if (replace)
			name = stripExtension(name);
		String e = extension.replaceFirst("^\\*", "");
		e = e.startsWith(".") ? e : "." + e;
		return file.resolveSibling(name + e);
	}
}
