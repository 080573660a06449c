package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/** SceneExporter.main ray-casts its test scene and writes the scan header, the images and the point cloud. */
class SceneExporterTest {

	@Test
	void exportsTestScene() throws Exception {
		SceneExporter.main(new String[0]);

		Path root = Paths.get("target", "out", "scenes", "TestScene");
		assertTrue(Files.readString(root.resolve("TestScene.scn")).contains("width=5120"));
		assertTrue(Files.size(root.resolve("images").resolve("TestScene.png")) > 0);
		assertTrue(Files.size(root.resolve("images").resolve("TestScene_gray.png")) > 0);
		assertTrue(Files.lines(root.resolve("points").resolve("TestScene.xyz")).findAny().isPresent());
	}
}
