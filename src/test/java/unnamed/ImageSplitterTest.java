package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A panorama image is split into 1024-pixel JPG tiles with a preview strip (at least minSize wide, at
 * most the source's width) and a frame file. */
class ImageSplitterTest {

	@Test
	void splitsThePanorama(@TempDir Path dir) throws Exception {
		BufferedImage source = new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = source.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 1024, 1024);
		g.dispose();
		Path file = dir.resolve("hall.png");
		ImageIO.write(source, "png", file.toFile());

		ImageSplitter splitter = new ImageSplitter(3, "hall", new ImageSink(dir), file.toFile(), dir);
		splitter.minSize = 512;
		Task task = new Task(null, null, Map.of());
		assertTrue(splitter.splitImage(task));

		Path tiles = dir.resolve("hall").resolve("tiles");
		BufferedImage left = ImageIO.read(tiles.resolve("hall_tile_0_1.jpg").toFile());
		BufferedImage right = ImageIO.read(tiles.resolve("hall_tile_0_0.jpg").toFile());
		assertEquals(1024, left.getWidth());
		assertTrue((left.getRGB(500, 500) >> 16 & 0xff) > 200);
		assertTrue((right.getRGB(500, 500) >> 16 & 0xff) < 50);
		assertEquals(512, ImageIO.read(tiles.resolve("hall_preview.png").toFile()).getWidth());

		Properties frame = new Properties();
		try (Reader reader = Files.newBufferedReader(dir.resolve("hall").resolve("hall.properties"))) {
			frame.load(reader);
		}
		assertEquals("2", frame.getProperty("rowSpan"));
		assertEquals("hall", frame.getProperty("baseName"));
		assertEquals(100, task.getProgress());

		// a source narrower than the preview's least width (5000) keeps its own width
		Path other = Files.createDirectories(dir.resolve("other"));
		ImageSplitter narrow = new ImageSplitter(3, "hall", new ImageSink(other), file.toFile(), other);
		narrow.saveIntermediate = true; // the full-size JPG preview kept beside the tiles as well
		assertTrue(narrow.splitImage(new Task(null, null, Map.of())));
		assertEquals(2048, ImageIO.read(other.resolve("hall/tiles/hall_preview.png").toFile()).getWidth());
		try (var kept = Files.list(other.resolve("hall/tiles"))) {
			assertTrue(kept.map(f -> f.getFileName().toString()).anyMatch(f -> f.endsWith(".jpg") && !f.contains("_tile_")));
		}
	}
}
