package unnamed;

import java.awt.Desktop;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A link the system desktop opens: a text with the kind of thing it names ({@link Path} or {@link java.net.URI}).
 * The static helpers find a folder and open a path with the desktop's program for it.
 */
public class Desktop2 {

	private final String text;
	private final Class<?> type;

	public Desktop2(String text, Class<?> type) {
		this.text = text;
		this.type = type;
	}

	public String getText() {
		return text;
	}

	public Class<?> getType() {
		return type;
	}

	@Override
	public String toString() {
		return text;
	}

	/** The folder {@code name} under the working folder; created when {@code create}. */
	public static Path locate(String name, boolean create) {
		Path path = Paths.get(name).toAbsolutePath();
		if (create && !Files.isDirectory(path)) {
			try {
				Files.createDirectories(path);
			} catch (IOException e) {
				Log.logger.error(e.toString());
			}
		}
		return path;
	}

	/** Opens a file or folder with the desktop's program for it; false when the desktop cannot. */
	public static boolean open(Path path) {
		if (path == null || !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			return false;
		}
		try {
			Desktop.getDesktop().open(path.toFile());
			return true;
		} catch (IOException e) {
			Log.logger.error(e.toString());
			return false;
		}
	}
}
