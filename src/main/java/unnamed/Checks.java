package unnamed;

import java.nio.file.Path;
import java.util.Collection;

/**
 * Emptiness tests.
 */
public final class Checks {

	private Checks() {
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmptyPath(Path path) {
		return path == null || path.toString().isEmpty();
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
