package app.cache;

import java.io.FileNotFoundException;

import unnamed.FileFilter2;

/**
 * A key that names no resource: why a path could not be made (the key's value is the message). Its entry has no
 * file, and reading it fails with that message.
 */
public enum FailureKind implements CacheLoader<String> {
	INVALID_PATH;

	@Override
	public PageLoader request(CacheRegistry registry, PathResult<String> key, Object[] options) {
		return registry.<String>dataCache().computeIfAbsent(key, k -> new FailedPage(registry, key));
	}

	/** The entry of a key without a resource. */
	private static class FailedPage extends PageLoader {
		private final PathResult<String> key;

		FailedPage(ResourceCache cache, PathResult<String> key) {
			super(cache);
			this.key = key;
		}

		@Override
		public PathResult<String> getCacheKey() {
			return key;
		}

		@Override
		public FileFilter2 getFormat() {
			return new FileFilter2("") {
			};
		}

		@Override
		public boolean fileExists(boolean force) {
			return false;
		}

		@Override
		public String getName() {
			return key.getValue();
		}

		@Override
		protected ImageResource loadImage() throws FileNotFoundException {
			throw new FileNotFoundException(key.getValue());
		}
	}
}
