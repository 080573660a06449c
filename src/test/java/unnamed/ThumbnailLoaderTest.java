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

/** A large page image gets a 1024-pixel thumbnail in the working folder, which the next loader finds. */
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
		ImageIO.write(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB), "png", image.toFile());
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
		assertEquals(1024, ImageIO.read(thumbnail.toFile()).getWidth());
		assertEquals(thumbnail, new ThumbnailLoader(node, page).findExistingPath());
		assertTrue(new ThumbnailLoader(node, page).getSecondaryImage().isPresent());
	}
}
