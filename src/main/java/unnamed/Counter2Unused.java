package unnamed;

import java.awt.Dimension;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import cache.FileFormat;
import gfx.Matrix3;

/**
 * Writes the header of a rendered scan: one "key=value" line each.
 */
public class Counter2Unused {

	/**
	 * Writes the scan header to {@code file}.
	 *
	 * @param index, flag, unused texts and values: the header fields a render does not fill are written as given
	 */
	public static void writeScan(int index, RenderMode mode, Path file, String name, Matrix3 center, Dimension renderSize,
			Dimension outputSize, int resolution, int level, double zoom, int vectorColor, boolean flag, String comment,
			String kind, int minIntensity, int midIntensity, int maxIntensity, String device, String serial, int levelProperty,
			String operator, Date created, Object extra, ColorFormat colorFormat, String station, FileFormat format,
			ConfigStore2 properties) {
		Map<String, Object> header = new LinkedHashMap<>();
		header.put("name", name);
		header.put("mode", mode);
		header.put("kind", kind);
		header.put("format", format);
		header.put("colors", colorFormat);
		header.put("width", renderSize.width);
		header.put("height", renderSize.height);
		header.put("outputWidth", outputSize.width);
		header.put("outputHeight", outputSize.height);
		header.put("resolution", resolution);
		header.put("zoom", zoom);
		header.put("intensity", minIntensity + " " + midIntensity + " " + maxIntensity);
		header.put("created", created == null ? null : created.getTime());
		if (center != null) {
			header.put("center", center.m03 + " " + center.m13 + " " + center.m23);
		}
		StringBuilder text = new StringBuilder();
		header.forEach((key, value) -> text.append(key).append('=').append(value).append('\n'));
		try {
			if (file.getParent() != null) {
				Files.createDirectories(file.getParent());
			}
			Files.write(file, text.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException x) {
			Log.logger.error(Log.toText(x));
		}
	}
}
