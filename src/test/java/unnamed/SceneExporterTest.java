package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * SceneExporter.main ray-casts its test scene and writes the scan header, the images and the point cloud; every shape
 * of the scene is in the image (sphere, box, axes, plane, walls, polygon: each by its colour, shaded).
 */
class SceneExporterTest {

	@Test
	void exportsTestScene() throws Exception {
		SceneExporter.main(new String[0]);

		Path root = Paths.get("target", "out", "scenes", "TestScene");
		assertTrue(Files.readString(root.resolve("TestScene.scn")).contains("width=5120"));
		assertTrue(Files.size(root.resolve("images").resolve("TestScene.png")) > 0);
		assertTrue(Files.size(root.resolve("images").resolve("TestScene_gray.png")) > 0);
		assertTrue(Files.lines(root.resolve("points").resolve("TestScene.xyz")).findAny().isPresent());
		java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(root.resolve("images").resolve("TestScene.png").toFile());
		java.util.Set<String> shapes = new java.util.TreeSet<>();
		for (int y = 0; y < image.getHeight(); y += 4)
			for (int x = 0; x < image.getWidth(); x += 4) {
				java.awt.Color c = new java.awt.Color(image.getRGB(x, y));
				int r = c.getRed(), g = c.getGreen(), b = c.getBlue();
				if (r + g + b == 0)
					continue;
				shapes.add(g == 0 && b == 0 ? "sphere" : r == 0 && b == 0 ? "box" : r == 0 && g == 0 ? "axes"
						: b == 0 && Math.abs(r - g) <= 2 ? "plane" : g == 0 && Math.abs(r - b) <= 2 ? "walls"
						: r > g && Math.abs(g - b) <= 2 ? "polygon" : "other");
			}
		assertEquals(java.util.Set.of("axes", "box", "plane", "polygon", "sphere", "walls"), shapes);
	}
}
