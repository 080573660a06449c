package unnamed;

import java.io.File;

/**
 * Paths of the files the user works with.
 */
public final class AppPaths {

	private AppPaths() {
	}

	/** The file with an absolute, normalized path (no "." or ".." parts); null for null. */
	public static File normalize(File file) {
		return file == null ? null : file.toPath().toAbsolutePath().normalize().toFile();
	}
}
