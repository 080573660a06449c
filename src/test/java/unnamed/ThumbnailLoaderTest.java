package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A large page image gets a 1024-pixel thumbnail in its colours in the working folder, which the next loader finds. */
class ThumbnailLoaderTest {

	@AfterEach
	void closeProject() {
		AppContext.getInstance().setCallback(null);
	}

	@Test
	void writesAndFindsTheThumbnail(@TempDir Path dir) throws Exception {
		Path images = Files.createDirectories(dir.resolve("images"));
		Path project = Files.createDirectories(dir.resolve("project"));
		Path image = images.resolve("floor1.png");
		BufferedImage red = new BufferedImage(2048, 1024, BufferedImage.TYPE_BYTE_BINARY, new java.awt.image.IndexColorModel(
				1, 2, new byte[] { 0, (byte) 255 }, new byte[2], new byte[2])); // a palette image: black and red
		java.awt.Graphics2D g = red.createGraphics();
		g.setColor(java.awt.Color.RED);
		g.fillRect(0, 0, 2048, 1024);
		g.dispose();
		ImageIO.write(red, "png", image.toFile());
		AppContext.getInstance().setCallback(FileRef.of(project, false));

		PageNode node = new PageNode();
		node.setBaseDir(project);
		ScanPage page = new ScanPage();
		page.setPath(image, node);

		List<BufferedImage> shown = new CopyOnWriteArrayList<>();
		ThumbnailLoader loader = new ThumbnailLoader(node, page);
		assertFalse(loader.getSecondaryImage().isPresent());
		assertTrue(loader.loadAsync(shown::add).get(20, TimeUnit.SECONDS));
		assertEquals(2048, shown.get(0).getWidth());

		Path thumbnail = project.resolve(".thumbnails").resolve("floor1.png");
		BufferedImage written = ImageIO.read(thumbnail.toFile());
		assertEquals(1024, written.getWidth());
		assertEquals(0xFF0000, written.getRGB(512, 256) & 0xFFFFFF); // the palette's colours kept
		assertEquals(thumbnail, new ThumbnailLoader(node, page).findExistingPath());
		assertTrue(new ThumbnailLoader(node, page).getSecondaryImage().isPresent());
	}
}
