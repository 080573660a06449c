package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.DoubleConsumer;

import javax.imageio.ImageIO;

/**
 * Writes the images of a render: the colour image and the grey image, as PNG files named after the scan.
 */
public class ImageWriter {

	public ImageWriter() {
	}

	/**
	 * Writes {@code <name>.png} (colour) and {@code <name>_gray.png} into {@code folder}; reports 0 and 1 to
	 * {@code progress}.
	 *
	 * @param offsetX, offsetY, tiles, scale, resolution, zoom, tiled, level, flip, alpha, compress, extra place the images in a tiled scan; a whole render is written as it is
	 */
	public static void write(DoubleConsumer progress, double offsetX, double offsetY, Object tiles, float scale,
			RenderBuffer render, int resolution, double zoom, Path folder, String name, boolean tiled, int level,
			boolean withGray, boolean flip, int alpha, boolean compress, Object extra) {
		progress.accept(0);
		BufferedImage color = new BufferedImage(render.width, render.height, BufferedImage.TYPE_INT_RGB);
		BufferedImage gray = new BufferedImage(render.width, render.height, BufferedImage.TYPE_BYTE_GRAY);
		for (int i = 0; i < render.width * render.height; i++) {
			int x = i % render.width;
			int y = i / render.width;
			color.setRGB(x, y, render.colors[i]);
			int g = render.gray[i] & 0xff;
			gray.getRaster().setSample(x, y, 0, g);
		}
		try {
			Files.createDirectories(folder);
			ImageIO.write(color, "png", folder.resolve(name + ".png").toFile());
			if (withGray) {
				ImageIO.write(gray, "png", folder.resolve(name + "_gray.png").toFile());
			}
		} catch (IOException x) {
			Log.logger.error(Log.toText(x));
		}
		progress.accept(1);
	}
}
