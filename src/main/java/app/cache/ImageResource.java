package app.cache;

import java.io.IOException;
import java.io.InputStream;

import unnamed.FileFilter2;

/** A loaded resource that can be read as a stream (again each time). */
public class ImageResource implements cache.StreamSource {

	/** Opens a new stream of the resource. */
	@FunctionalInterface
	public interface Opener {
		InputStream open() throws IOException;
	}

	private final CacheKey key;
	private final FileFilter2 format;
	private final Opener opener;

	public ImageResource(CacheKey key, FileFilter2 format, Opener opener) {
		this.key = key;
		this.format = format;
		this.opener = opener;
	}

	@Override
	public InputStream openStream() throws IOException {
		return opener.open();
	}

	/** A stream for reading only the header (e.g. an image's size). */
	public InputStream openSizeStream() throws IOException {
		return opener.open();
	}

	/** The format to parse the resource as; null: told by its name. */
	public FileFilter2 getFormat() {
		return format;
	}

	public CacheKey getCacheKey() {
		return key;
	}
}
