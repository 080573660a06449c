package app.cache;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.FileFilter2;

/**
 * Where a path points: a file ({@link #GENERIC}) or a resource of the program's class path
 * ({@link #APP_PACKAGE}).
 */
public enum PathKind implements CacheLoader<Path> {
	GENERIC, APP_PACKAGE;

	@Override
	public PageLoader request(CacheRegistry registry, PathResult<Path> key, Object[] options) {
		return registry.<Path>dataCache().computeIfAbsent(key, k -> new PathPage(registry, key));
	}

	InputStream open(Path path) throws java.io.IOException {
		if (this == GENERIC) {
			return Files.newInputStream(path);
		}
		String name = "/" + path.toString().replace('\\', '/').replaceFirst("^/+", "");
		InputStream in = PathKind.class.getResourceAsStream(name);
		if (in == null) {
			throw new FileNotFoundException(name);
		}
		return in;
	}

	/** The cache entry of one path. */
	private static class PathPage extends PageLoader {
		private final PathResult<Path> key;

		PathPage(ResourceCache cache, PathResult<Path> key) {
			super(cache);
			this.key = key;
		}

		@Override
		public PathResult<Path> getCacheKey() {
			return key;
		}

		/** The type told by the path's file-name suffix. */
		@Override
		public FileFilter2 getFormat() {
			String name = key.getValue().getFileName() == null ? "" : key.getValue().getFileName().toString();
			int dot = name.lastIndexOf('.');
			return new FileFilter2(dot < 0 ? "" : name.substring(dot)) {
			};
		}

		@Override
		public boolean fileExists(boolean force) {
			PathKind kind = (PathKind) key.getLoader();
			return kind == GENERIC ? Files.exists(key.getValue())
					: PathKind.class.getResource("/" + key.getValue().toString().replace('\\', '/').replaceFirst("^/+", "")) != null;
		}

		@Override
		public StorageType getStorageType() {
			return key.getLoader() == GENERIC ? StorageType.FILE : StorageType.RESOURCE;
		}

		@Override
		public String getName() {
			return key.getValue().toString();
		}

		@Override
		protected ImageResource loadImage() {
			PathKind kind = (PathKind) key.getLoader();
			return new ImageResource(key, getFormat(), () -> kind.open(key.getValue()));
		}
	}
}
