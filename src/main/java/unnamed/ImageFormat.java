package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.util.Locale;

/**
 * The image file formats the program writes, with their file-name extensions.
 */
public enum ImageFormat {
	JPG(".jpg", ".jpeg"), PNG(".png"), UNKNOWN("");

	private final String[] extensions;

	ImageFormat(String... extensions) {
		this.extensions = extensions;
	}

	/** The main extension, with its dot (e.g. ".png"); "" for UNKNOWN. */
	public String extension() {
		return extensions[0];
	}

	public String getExtension() {
		return extension();
	}

	/** The file chooser filter of the format: its name and extensions. */
	public ExtensionFilter toFilter() {
		return new ExtensionFilter(name(), extensions);
	}

	/** True if an image of this format must be converted (renamed to a writable format) before it is saved. */
	public boolean requiresConversion() {
		return this == UNKNOWN;
	}

	/** The format whose name or extension is given (any case, with or without dot), else UNKNOWN. */
	public static ImageFormat fromName(String name) {
		if (name == null)
			return UNKNOWN;
		String key = name.trim().toLowerCase(Locale.ROOT);
		if (!key.startsWith("."))
			key = "." + key;
		for (ImageFormat format : values())
			if (format != UNKNOWN)
				for (String extension : format.extensions)
					if (extension.equals(key) || format.name().equalsIgnoreCase(key.substring(1)))
						return format;
		return UNKNOWN;
	}

	/** The format of a file name, from its extension. */
	public static ImageFormat nameFor(String fileName) {
		int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
		return dot < 0 ? UNKNOWN : fromName(fileName.substring(dot));
	}

	public static ImageFormat fromFile(File file) {
		return nameFor(file.getName());
	}

	public static ImageFormat e(File file) {
		return fromFile(file);
	}

	public static ImageFormat of(Path path) {
		return nameFor(path.getFileName().toString());
	}

	/** The format of a file type, from its suffix. */
	public static ImageFormat forFilter(FileFilter2 filter) {
		return filter == null ? UNKNOWN : nameFor(filter.getSuffix());
	}
}
