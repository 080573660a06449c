package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The settings stores follow the project: opening a project reads its game settings file, closing it keeps the
 * units chosen, and the next project opened shows them again.
 */
class ProjectSettingsTest {

	@Test
	void openReadsAndCloseKeepsTheSettings(@TempDir Path dir) throws Exception {
		Path userFile = Environment.getInstance().getUserDir().resolve(GameSettings.settingsFileName);
		byte[] previous = Files.exists(userFile) ? Files.readAllBytes(userFile) : null;
		Path settingsFile = Settings.getInstance().getConfigFolder().resolve(Settings.FILE_NAME);
		byte[] stored = Files.exists(settingsFile) ? Files.readAllBytes(settingsFile) : null;
		Metric unit = Channel.PIPE_DIAM.getUnit();
		try {
			Files.createDirectories(dir.resolve("a"));
			Files.writeString(dir.resolve("a").resolve(GameSettings.settingsFileName), "show_hints=false\n");
			Files.writeString(userFile, "show_title=false\ncoarse_step_first=2.5\n");
			DialogRegistry session = OpenedProject.open(dir.resolve("a"));
			assertFalse(GameSettings.showHints);
			Channel.PIPE_DIAM.setUnit(HorizontalAxis.CENTIMETER, true); // as the units panel of Preferences sets it
			session.shutdown();
			// the user's settings file keeps what it said
			String user = Files.readString(userFile);
			assertTrue(user.contains("show_title=false") && user.contains("coarse_step_first=2.5"), user);

			Channel.PIPE_DIAM.setUnit(HorizontalAxis.METRE, true);
			session = OpenedProject.open(dir.resolve("b"));
			assertEquals(HorizontalAxis.CENTIMETER, Channel.PIPE_DIAM.getUnit());
			session.shutdown();
		} finally {
			Channel.PIPE_DIAM.setUnit(unit, true);
			Settings.getInstance().setProperty("format.PIPE_DIAM.unit", unit.name());
			GameSettings.showTitle = true;
			restore(userFile, previous);
			restore(settingsFile, stored);
		}
	}

	private static void restore(Path file, byte[] content) throws Exception {
		if (content != null)
			Files.write(file, content);
		else
			Files.deleteIfExists(file);
	}
}
