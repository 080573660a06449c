package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A link held by a scene object or a node: a file path ({@code Path.class}) or an address ({@code URI.class})
 * given as text. {@link #open(Path)} shows a file or folder in the desktop's program for it.
 */
public class PathHolder {

	private final String text;
	private final Class<?> kind;

	/** An empty link. */
	public PathHolder() {
		this(null, Path.class);
	}

	/**
	 * @param text the path or address
	 * @param kind {@code Path.class} for a file, {@code URI.class} for an address
	 */
	public PathHolder(String text, Class<?> kind) {
		this.text = text == null ? "" : text.trim();
		this.kind = kind;
	}

	public boolean isEmpty() {
		return text.isEmpty();
	}

	/** @return whether the link is a file (not an address of another kind) */
	public boolean isFile() {
		if (isEmpty())
			return false;
		if (kind == Path.class)
			return true;
		try {
			URI uri = new URI(text);
			return uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme());
		} catch (Exception e) {
			return false;
		}
	}

	/** @return the file of the link, or null if it is not a file */
	public Path getPath() {
		if (!isFile())
			return null;
		if (kind != Path.class && text.regionMatches(true, 0, "file:", 0, 5))
			return Paths.get(URI.create(text));
		return Paths.get(text);
	}

	/** @return whether the link is given and not empty */
	public static boolean isSet(PathHolder holder) {
		return holder != null && !holder.isEmpty();
	}

	/** Opens the file or folder in the desktop's program for it. */
	public static void open(Path path) {
		if (path != null)
			open(path.toFile());
	}

	/** Opens the file or folder in the desktop's program for it. */
	public static void open(File file) {
		if (file == null)
			return;
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			Log.logger.warn("Cannot open " + file + ": no desktop");
			return;
		}
		try {
			Desktop.getDesktop().open(file);
		} catch (IOException | IllegalArgumentException e) {
			Log.logger.error("Cannot open " + file, e);
		}
	}

	@Override
	public String toString() {
		return text;
	}
}
