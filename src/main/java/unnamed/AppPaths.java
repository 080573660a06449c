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

	/** The name of a file as the user sees it: without its extension. */
	public static String toDisplayName(String fileName) {
		return org.apache.commons.io.FilenameUtils.getBaseName(fileName);
	}

	/** Makes the folder (with its parents) when {@code create} and it is missing; false if it is not a folder then. */
	public static boolean prepareDirectory(java.nio.file.Path dir, boolean create) {
		try {
			if (create && !java.nio.file.Files.exists(dir))
				java.nio.file.Files.createDirectories(dir);
		} catch (java.io.IOException e) {
			Log.logger.error(e.getMessage());
			return false;
		}
		return java.nio.file.Files.isDirectory(dir);
	}

	/** Whether the file can be written: an existing file that is writable, or a new one in a writable folder. */
	public static boolean canWrite(String fileName) {
		java.nio.file.Path path = java.nio.file.Paths.get(fileName).toAbsolutePath();
		if (java.nio.file.Files.exists(path))
			return java.nio.file.Files.isRegularFile(path) && java.nio.file.Files.isWritable(path);
		return isUsable(path.getParent());
	}

	/** Whether files can be written there: not a file, and its nearest existing folder is writable. */
	public static boolean isUsable(java.nio.file.Path path) {
		if (path == null || java.nio.file.Files.isRegularFile(path))
			return false;
		java.nio.file.Path p = path.toAbsolutePath();
		while (p != null && !java.nio.file.Files.exists(p))
			p = p.getParent();
		return p != null && java.nio.file.Files.isWritable(p);
	}
}
