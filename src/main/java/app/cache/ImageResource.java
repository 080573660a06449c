package app.cache;

import java.io.IOException;
import java.io.InputStream;

import unnamed.Log;

import unnamed.FileFilter2;

/** A loaded resource that can be read as a stream (again each time). */
public class ImageResource {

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

	public InputStream openStream() throws IOException {
		return opener.open();
	}

	/** A stream for reading only the header (e.g. an image's size). */
	/** Same as {@link #openStream()}. */
	public InputStream loadSource() throws IOException {
		return openStream();
	}

	/** The resource decoded as an image, or null (logged) if it cannot be read. */
	public java.awt.image.BufferedImage loadImage() {
		try (InputStream in = openStream()) {
			return javax.imageio.ImageIO.read(in);
		} catch (IOException e) {
			Log.logger.debug(this + ": " + e.getMessage());
			return null;
		}
	}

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
