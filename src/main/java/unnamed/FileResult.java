package unnamed;

import java.nio.file.Path;

/**
 * The result of checking a file: the file and its findings ({@link Results}), shown by {@link ResultDialog}.
 */
public class FileResult {

	private final Path path;
	private final Results results = new Results();

	public FileResult(Path path) {
		this.path = path;
	}

	/** The name of the checked file. */
	public String getName() {
		return path.getFileName().toString();
	}

	public Path getPath() {
		return path;
	}

	public Results getResults() {
		return results;
	}
}
