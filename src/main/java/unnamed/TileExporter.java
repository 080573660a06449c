package unnamed;

import java.awt.Dimension;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import app.cache.PixelFormat;
import gfx.Matrix3;

/**
 * Writes the frame file of a split panorama (in the format {@link FrameLoader} reads): how the image was split
 * into tiles, where it is placed, and what the import said about it.
 */
public final class TileExporter {

	private TileExporter() {
	}

	/**
	 * Writes the frame file {@code file}.
	 *
	 * @param size        the size of the source image
	 * @param scaledSize  the size of the split image
	 * @param rowSpan     the number of tile columns
	 * @param tileFormat  the file type of the tiles
	 * @param extra       further keys of the frame file (may be null)
	 * @param reporter    told when the file cannot be written (may be null)
	 * @return whether the file was written
	 */
	public static boolean export(int index, RenderMode renderMode, Path file, String name, Matrix3 rotation,
			Dimension size, Dimension scaledSize, int rowSpan, int border, double offset, int level, boolean split,
			String prefix, String tileFormat, int quality, int layers, int alpha, String note, String label, int mode,
			String description, Date timestamp, Map<String, String> extra, ImageSink sink, String baseName,
			PixelFormat pixelFormat, ErrorReporter reporter) {
		Properties frame = new Properties();
		frame.setProperty("index", String.valueOf(index));
		frame.setProperty("renderMode", renderMode.name());
		frame.setProperty("name", name);
		StringBuilder matrix = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			matrix.append(i == 0 ? "" : " ").append(rotation.getElement(i / 4, i % 4));
		}
		frame.setProperty("rotation", matrix.toString());
		frame.setProperty("sourceWidth", String.valueOf(size.width));
		frame.setProperty("sourceHeight", String.valueOf(size.height));
		frame.setProperty("resolution", String.valueOf(scaledSize.width));
		frame.setProperty("height", String.valueOf(scaledSize.height));
		frame.setProperty("rowSpan", String.valueOf(rowSpan));
		frame.setProperty("border", String.valueOf(border));
		frame.setProperty("offset", String.valueOf(offset));
		frame.setProperty("level", String.valueOf(level));
		frame.setProperty("split", String.valueOf(split));
		frame.setProperty("prefix", prefix);
		frame.setProperty("tileFormat", tileFormat);
		frame.setProperty("quality", String.valueOf(quality));
		frame.setProperty("layers", String.valueOf(layers));
		frame.setProperty("alpha", String.valueOf(alpha));
		frame.setProperty("note", note);
		frame.setProperty("label", label);
		frame.setProperty("mode", String.valueOf(mode));
		frame.setProperty("description", description);
		frame.setProperty("timestamp", String.valueOf(timestamp.getTime()));
		frame.setProperty("sink", String.valueOf(sink));
		frame.setProperty("baseName", baseName);
		frame.setProperty("pixelFormat", pixelFormat.name());
		if (extra != null) {
			frame.putAll(extra);
		}
		try {
			Files.createDirectories(file.toAbsolutePath().getParent());
			try (Writer writer = Files.newBufferedWriter(file)) {
				frame.store(writer, name);
			}
			return true;
		} catch (IOException e) {
			String message = "Frame file not written: " + file + ": " + e.getMessage();
			if (reporter != null) {
				reporter.error(message);
			} else {
				Log.logger.error(message);
			}
			return false;
		}
	}
}
