package app.cache;

import java.nio.file.Path;
import java.util.Objects;

/** The key of a resource cached for a file: the file's path. */
public class FileLocation implements CacheKey {

	private final Path path;

	public FileLocation(Path path) {
		this.path = path;
	}

	public Path getPath() {
		return path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FileLocation && Objects.equals(path, ((FileLocation) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(path);
	}

	@Override
	public String toString() {
		return String.valueOf(path);
	}
}
