package unnamed;

import java.nio.file.Path;
import java.util.Objects;

import app.cache.ClResourceKey;

/** The settings of one file: its path, and the key of its cached OpenCL resources. */
public class Settings3 {

	private final Path path;

	public Settings3(Path path) {
		this.path = path;
	}

	public Path getPath() {
		return path;
	}

	/** The key of the resources cached for the file. */
	public app.cache.FileLocation getLocation() {
		return new app.cache.FileLocation(path);
	}

	public ClResourceKey clResourceKey() {
		return new ClResourceKey(path);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Settings3 && Objects.equals(path, ((Settings3) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(path);
	}
}
