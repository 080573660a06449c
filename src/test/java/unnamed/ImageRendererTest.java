package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * ImageRenderer.main in its three modes (renderer.mode): scale (input.png to 2048 px), projection (a square in
 * front of the viewer marked on the frame's panorama) and trace (a line drawn across the panorama), all in the
 * folder "renderer" of the working directory.
 */
class ImageRendererTest {

	@Test
	void scalesProjectsAndTraces() throws Exception {
		Path folder = Paths.get("renderer");
		Files.createDirectories(folder);
		try {
			// an input that is no image: nothing is written
			Files.writeString(folder.resolve("input.png"), "not an image");
			run("scale");
			assertFalse(Files.exists(folder.resolve("input-2048.png")));

			BufferedImage panorama = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = panorama.createGraphics();
			g.setColor(Color.GRAY);
			g.fillRect(0, 0, 400, 200);
			g.dispose();
			ImageIO.write(panorama, "png", folder.resolve("input.png").toFile());
			ImageIO.write(panorama, "png", folder.resolve("texture.png").toFile());
			// one ray per pixel of the 2000 x 1000 result, so that the marks make a solid square
			ImageIO.write(new BufferedImage(2000, 1000, BufferedImage.TYPE_INT_RGB), "png", folder.resolve("geometry.png").toFile());
			Files.writeString(folder.resolve("frame.properties"),
					"texture=texture.png\ngeometry=geometry.png\nposition=0 0 0\nyaw=3.0\npitch=0.2\nresolution=400\n");

			run("scale");
			assertEquals(2048, ImageIO.read(folder.resolve("input-2048.png").toFile()).getWidth());

			run("projection");
			BufferedImage projection = ImageIO.read(folder.resolve("projection.jpg").toFile());
			assertEquals(2000, projection.getWidth());
			assertTrue(countRed(projection) > 100, "no marked square");

			run("trace");
			BufferedImage trace = ImageIO.read(new File("renderer/trace.jpg"));
			assertEquals(1000, trace.getWidth());
			assertTrue(countBright(trace) > 50, "no trace drawn");
		} finally {
			try (Stream<Path> files = Files.walk(folder)) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}

	private static void run(String mode) throws Exception {
		System.setProperty("renderer.mode", mode);
		try {
			ImageRenderer.main(new String[0]);
		} finally {
			System.clearProperty("renderer.mode");
		}
	}

	/** The red channel; the marks are the gray background with full red. */
	private static int red(int rgb) {
		return (rgb >> 16) & 0xff;
	}

	private static int countRed(BufferedImage image) {
		int count = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				count += red(image.getRGB(x, y)) - (image.getRGB(x, y) & 0xff) > 30 ? 1 : 0;
			}
		}
		return count;
	}

	private static int countBright(BufferedImage image) {
		int count = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				count += (image.getRGB(x, y) & 0xff) > 128 ? 1 : 0;
			}
		}
		return count;
	}
}
