package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A model's settings file is read, written out again, and the copy reads back the same settings. */
class ProjectConfigTest {

	@TempDir
	Path folder;

	@Test
	void settingsRoundTrip() throws Exception {
		Path original = folder.resolve("model.xml");
		Files.writeString(original, "<model><name>Site A</name><label>north</label><category>survey</category>"
				+ "<level>3</level><style>normal</style><enabled>0</enabled><translation>1 2 3</translation>"
				+ "<eulerAngles>0.5 0.25 0.125</eulerAngles></model>");

		ProjectConfig config = new ProjectConfig(null, original, null);
		assertEquals("Site A", config.getName());
		assertEquals(-1f, config.getTransform().getPosition().x);
		assertEquals(3f, config.getTransform().getPosition().y);
		assertEquals(2f, config.getTransform().getPosition().z);
		assertEquals(0.25f, config.getTransform().getRotation().z);
		assertNull(config.getModel());
		assertFalse(config.isBacked());

		Path copy = folder.resolve("copy.xml");
		config.writeSettings(copy.toString());
		ProjectConfig reread = new ProjectConfig(null, copy, null);
		assertEquals("Site A", reread.getName());
		assertEquals(config.getTransform().getPosition(), reread.getTransform().getPosition());
		assertEquals(config.getTransform().getRotation(), reread.getTransform().getRotation());
	}
}
