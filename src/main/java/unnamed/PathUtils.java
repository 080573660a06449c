package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Paths as resource names.
 */
public final class PathUtils {

	private PathUtils() {
	}

	/** {@code path} as a class-path resource name (with '/'). */
	public static String toResourceName(Path path) {
		return path.toString().replace(File.separatorChar, '/');
	}

	/** Whether {@code path} is null or empty (no name). */
	public static boolean isEmpty(Path path) {
		return path == null || path.toString().isEmpty();
	}

	/** Creates the folder and its missing parents. */
	public static void createDirectories(Path path) {
		try {
			Files.createDirectories(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
