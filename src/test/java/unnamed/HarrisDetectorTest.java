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

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** HarrisDetector.main: finds the corners of a square and writes the marked gray copy beside the input. */
class HarrisDetectorTest {

	@Test
	void marksTheFourCornersOfASquare(@TempDir Path folder) throws Exception {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(16, 16, 32, 32);
		g.dispose();
		File input = folder.resolve("square.png").toFile();
		ImageIO.write(image, "png", input);

		HarrisDetector.main(new String[] { input.getPath() });

		BufferedImage marked = ImageIO.read(folder.resolve("corners.png").toFile());
		assertEquals(64, marked.getWidth());
		// the background stays dark, the square is dimmed to three quarters
		assertEquals(0, marked.getRaster().getSample(2, 2, 0));
		assertEquals(191, marked.getRaster().getSample(32, 32, 0));
		// a full-white cross marks a corner near each corner of the square
		int[][] corners = { { 16, 16 }, { 47, 16 }, { 16, 47 }, { 47, 47 } };
		for (int[] corner : corners) {
			boolean found = false;
			for (int dx = -3; dx <= 3 && !found; dx++) {
				for (int dy = -3; dy <= 3 && !found; dy++) {
					found = marked.getRaster().getSample(corner[0] + dx, corner[1] + dy, 0) == 255;
				}
			}
			assertTrue(found, "no marker near " + corner[0] + "," + corner[1]);
		}
	}

	@Test
	void endsWithoutOutputOnAFileThatIsNoImage(@TempDir Path folder) throws Exception {
		Path input = Files.writeString(folder.resolve("notanimage.png"), "not an image");
		HarrisDetector.main(new String[] { input.toString() });
		assertFalse(Files.exists(folder.resolve("corners.png")));
	}
}
