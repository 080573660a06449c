package app.cache;

import java.nio.file.Path;
import java.util.Objects;

/** The key of the OpenCL resources of one file. */
public class ClResourceKey implements CacheKey {

	private final Path path;

	public ClResourceKey(Path path) {
		this.path = path;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ClResourceKey && Objects.equals(path, ((ClResourceKey) o).path);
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
