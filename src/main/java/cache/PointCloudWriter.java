package cache;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;

import app.cache.Defaults;
import app.cache.PointFilter;
import gfx.ColoredPoint;

/**
 * Writes coloured points as a text point cloud ({@code <path>.xyz}: "x y z r g b" a line).
 */
public class PointCloudWriter {

	/**
	 * Writes the points to {@code path + ".xyz"}.
	 *
	 * @param owner, scale, suffix, width, append, defaults, filter: the cache's options; a plain cloud is written whole
	 */
	public static void write(Object owner, float scale, List<ColoredPoint> points, String path, String suffix, int width,
			boolean append, Defaults defaults, PointFilter filter) {
		Path file = Paths.get(path + ".xyz");
		try {
			if (file.getParent() != null) {
				Files.createDirectories(file.getParent());
			}
			try (BufferedWriter out = Files.newBufferedWriter(file, StandardCharsets.US_ASCII)) {
				for (ColoredPoint p : points) {
					int rgb = p.rgb;
					out.write(String.format(Locale.ROOT, "%.4f %.4f %.4f %d %d %d%n", p.x, p.y, p.z, rgb >> 16 & 0xff,
							rgb >> 8 & 0xff, rgb & 0xff));
				}
			}
		} catch (IOException x) {
			unnamed.Log.logger.error(unnamed.Log.toText(x));
		}
	}
}
