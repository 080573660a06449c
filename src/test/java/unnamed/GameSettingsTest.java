package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The game settings: the user settings that saveSettings writes are what loadSettings reads back. */
class GameSettingsTest {

	/** A session without a user interface. */
	static class QuietSession extends Session {
		@Override
		public void reportStatus(Messages title, Messages message, LogLevel level, Icon icon) {
		}

		@Override
		public boolean askYesNo(Messages title, Messages message, LogLevel level) {
			return false;
		}

		@Override
		protected FileRef chooseFile(Settings settings, ItemStore itemRepository, FileRef selectedRef) {
			return selectedRef;
		}

		@Override
		protected Prompter createPrompter(Settings settings, String reason, FileRef path) {
			return null;
		}
	}

	@Test
	void saveThenLoad(@TempDir Path project) throws Exception {
		Path userFile = Environment.getInstance().getUserDir().resolve(GameSettings.settingsFileName);
		byte[] previous = Files.exists(userFile) ? Files.readAllBytes(userFile) : null;
		Files.createDirectories(userFile.getParent());
		AppContext.getInstance().setCallback(FileRef.of(project, false));
		Files.writeString(project.resolve(GameSettings.settingsFileName), "show_hints=false\nuse_cache=true\nbloom=false\n");
		try {
			Session session = new QuietSession();
			session.setCoarseFirst(2.5, false);
			session.setFineSecond(0.25, false);
			GameSettings.showTitle = false; // as a user file saying show_title=false loads it
			new GameSettings(session).saveSettings(session);

			Session next = new QuietSession();
			new GameSettings(next).loadSettings(next);
			assertEquals(2.5, next.getOptions().getDouble("coarseStepFirst", 0), 1e-9);
			assertEquals(0.25, next.getOptions().getDouble("fineStepSecond", 0), 1e-9);
			assertEquals(10.0, next.getOptions().getDouble("coarseStepSecond", 0), 1e-9);
			assertFalse(GameSettings.showTitle);
			// the project's settings file is read too
			assertFalse(GameSettings.showHints);
			assertEquals(true, GameSettings.useCache);
			assertFalse(Session.bloom);
		} finally {
			if (previous != null) {
				Files.write(userFile, previous);
			} else {
				Files.deleteIfExists(userFile);
			}
			AppContext.getInstance().setCallback(null);
			GameSettings.useCache = false;
			GameSettings.showTitle = true;
			GameSettings.showHints = true;
			Session.bloom = GameSettings.bloom = true;
		}
	}
}
