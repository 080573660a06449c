package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Checks of project paths.
 */
public final class ProjectPaths {

	private ProjectPaths() {
	}

	/** Whether the path names an existing project folder. */
	public static boolean isValid(Path path) {
		return path != null && Files.isDirectory(path);
	}
}
