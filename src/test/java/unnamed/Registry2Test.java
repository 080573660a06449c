package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The watcher of the subscription folder: without a validation mode set it works in the DEFAULT mode, and a model
 * file dropped into the watched folder is announced by a committed "created" card of the session; other files are
 * not.
 */
class Registry2Test {

	@TempDir
	Path dir;

	@Test
	void aNewFileIsAnnounced() throws Exception {
		Environment env = Environment.getInstance();
		String oldDir = env.getWorkingDirectory();
		env.setWorkingDirectory(dir.toString());
		Registry2 watcher = null;
		try {
			Path subs = Files.createDirectories(dir.resolve("subscriptions"));
			new Project() {
				public Settings3 getSettings() {
					return null;
				}

				public BlockStore getStorage(boolean copy) {
					return null;
				}

				public int getLayerSize() {
					return 0;
				}

				public void release() {
				}
			};
			DialogRegistry session = new DialogRegistry();
			watcher = new Registry2(session);
			assertEquals(ValidationMode.DEFAULT, watcher.getValidationMode());
			assertEquals(Outcome.SUCCESS, watcher.prepare(subs.toFile()));
			Files.writeString(subs.resolve("stairs.msz"), "model");
			Files.writeString(subs.resolve("notes.txt"), "not a model");
			List<MessageView> cards = session.getActions().getPosted();
			for (int i = 0; i < 200 && cards.isEmpty(); i++) {
				Thread.sleep(50);
				cards = session.getActions().getPosted();
			}
			assertTrue(!cards.isEmpty());
			// the file's create and modify events may each bring a card; the text file brings none
			for (MessageView card : cards)
				assertEquals("CREATION", card.getTitle());
			assertTrue(session.getActions().isCommitted(cards.get(0)));
		} finally {
			if (watcher != null)
				watcher.close();
			env.setWorkingDirectory(oldDir);
		}
	}
}
