package unnamed;

import java.io.File;
import java.nio.file.Path;

/**
 * Where project files and repository files are.
 */
public final class Flags {

	private Flags() {
	}

	/** Guard holder read by DetailsDialog: true, the texts are shown. */
	public static boolean isNotSuppressed() {
		return true;
	}

	/** Guard holder read by DetailsDialog: false, the details toggle only hides the details when they are shown. */
	public static boolean isSuppressed() {
		return false;
	}

	/**
	 * The project file of {@code file}: the file itself if it is a project file, else the project file of the
	 * folder; with {@code create}, it is written if it is missing.
	 */
	public static File resolveFile(File file, boolean create) {
		FileRef fileRef = FileRef.of(file.toPath(), true);
		if (create && !fileRef.exists()) {
			fileRef.save();
		}
		return fileRef.getPath().toFile();
	}

	/** The file {@code name} in {@code directory}; the directory is created. */
	public static File resolveFile(Path directory, String name) {
		directory.toFile().mkdirs();
		return directory.resolve(name).toFile();
	}

	/** The file {@code name} in {@code directory}. */
	public static File fileFor(Path directory, String name) {
		return directory.resolve(name).toFile();
	}

	private static boolean flag;

	/** Guard flag read by the publish dialog: false on the normal path. */
	public static boolean isSet() {
		return flag;
	}

	public static void set(boolean value) {
		flag = value;
	}

	/** Opaque predicate left by the obfuscator: true, under which DevicePanel warns only when a device change fails. */
	public static boolean isFlagTwo() {
		return true;
	}
}
