package app.cache;

import java.nio.file.Path;
import java.util.Objects;

/** The key of a cached image: the key of its source and the options it is decoded with. */
public class ImageWrapper implements CacheKey {

	/** The key of the image's source. */
	public final PathResult<?> loaderKey;
	private final Object decodeOptions;

	public ImageWrapper(PathResult<?> loaderKey, Object decodeOptions) {
		this.loaderKey = loaderKey;
		this.decodeOptions = decodeOptions;
	}

	/** The key of the image at {@code path} of the given kind, decoded with no options. */
	public static ImageWrapper of(PathKind kind, Path path) {
		return new ImageWrapper(new PathResult<>(kind, path), null);
	}

	/** The key of an image held in memory (made by a program step, not read from a source): the image itself. */
	public static ImageWrapper wrap(java.awt.image.BufferedImage image) {
		return new ImageWrapper(null, image);
	}

	/** Makes the key of an image held in memory ({@link CacheRegistry#wrap(java.awt.image.BufferedImage)}). */
	public static class Builder {
		private final java.awt.image.BufferedImage image;

		Builder(java.awt.image.BufferedImage image) {
			this.image = image;
		}

		public ImageWrapper build() {
			return wrap(image);
		}
	}

	public Object getDecodeOptions() {
		return decodeOptions;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ImageWrapper && Objects.equals(loaderKey, ((ImageWrapper) o).loaderKey)
				&& Objects.equals(decodeOptions, ((ImageWrapper) o).decodeOptions);
	}

	@Override
	public int hashCode() {
		return Objects.hash(loaderKey, decodeOptions);
	}

	@Override
	public String toString() {
		return String.valueOf(loaderKey);
	}
}
