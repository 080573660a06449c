package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The graphics settings: what dump writes to the settings file, initialize reads back and applies. */
class GraphicsSettingsTest {

	@Test
	void dumpThenInitialize(@TempDir Path dir) throws Exception {
		GraphicsSettings saved = new GraphicsSettings(QualityLevel.NONE, SizeLevel.LOW, false, 3, 5);
		try (PrintWriter writer = new PrintWriter(dir.resolve("gfx-settings.ini").toFile())) {
			saved.dump(writer);
		}
		GraphicsSettings.initialize(dir);
		GraphicsSettings current = GraphicsSettings.getCurrentSettings();
		assertEquals(QualityLevel.NONE, current.getLevel());
		assertEquals(SizeLevel.LOW, current.getQuality());
		assertEquals(3, current.primaryPages);
		assertEquals(5, current.secondaryPages);
		assertEquals(QualityLevel.NONE, GameSettings.getQuality());
		GameSettings.setQuality(QualityLevel.HIGH);
	}

	@Test
	void equalSettingsAreOneInASet() {
		GraphicsSettings one = new GraphicsSettings(QualityLevel.NONE, SizeLevel.LOW, false, 3, 5);
		assertEquals(1, new HashSet<>(List.of(one, new GraphicsSettings(one))).size());
	}
}
