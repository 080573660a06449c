package cache;

import java.nio.file.Path;
import java.util.Objects;

import app.cache.PathKind;

/**
 * Where a cached resource comes from: a path of a given kind. Resources inside the application package are
 * embedded (read from the class path), the others are files.
 */
public final class ResourceLocation {

	private final PathKind kind;
	private final Path path;

	private ResourceLocation(PathKind kind, Path path) {
		this.kind = kind;
		this.path = path;
	}

	public static ResourceLocation of(PathKind kind, Path path) {
		return new ResourceLocation(kind, path);
	}

	public PathKind getKind() {
		return kind;
	}

	public Path getPath() {
		return path;
	}

	public boolean isEmbedded() {
		return kind == PathKind.APP_PACKAGE;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ResourceLocation && kind == ((ResourceLocation) o).kind
				&& Objects.equals(path, ((ResourceLocation) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(kind, path);
	}

	@Override
	public String toString() {
		return kind + ":" + path;
	}
}
