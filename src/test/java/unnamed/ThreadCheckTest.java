package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The subscription table: two subscribed files are processed (loaded, then up to date); the first one added again
 * keeps its row; one is deleted from disk, Remove deleted drops its row and writes the subscriptions report, which
 * reads back as the remaining entry.
 */
class ThreadCheckTest {

	@TempDir
	Path dir;

	@Test
	void processThenReportTheSubscriptions() throws Exception {
		Environment env = Environment.getInstance();
		String oldDir = env.getWorkingDirectory();
		env.setWorkingDirectory(dir.toString());
		try {
			Path subs = Files.createDirectories(dir.resolve("subscriptions"));
			Files.createDirectories(dir.resolve("output"));
			Path a = Files.writeString(subs.resolve("hall.msz"), "model a");
			Path b = Files.writeString(subs.resolve("roof.msz"), "model b");
			new DialogRegistry();
			Project project = new Project() {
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
			ThreadCheck table = new ThreadCheck(Session.getInstance(), project);
			Document2 hall = Document2.create(a, DocumentCategory.Subscriptions);
			Document2 roof = Document2.create(b, DocumentCategory.Subscriptions);
			hall.setState(DocumentState.NEW);
			roof.setState(DocumentState.NEW);
			table.setItems(List.of(hall, roof));
			assertEquals(2, table.table.getRowCount());

			assertTrue(table.processAll().get());
			assertEquals(DocumentState.UP_TO_DATE, hall.getState());
			assertTrue(hall.isProcessed(false));
			Document2 hallAgain = Document2.create(a, DocumentCategory.Subscriptions);
			table.addOrUpdate(hallAgain);
			assertSame(hallAgain, table.getItem(table.table.convertRowIndexToModel(0)));

			Files.delete(b);
			table.addPath(b, null);
			assertEquals(DocumentState.DELETED, roof.getState());
			table.removeDeleted();
			assertEquals(1, table.getCount());

			Path report = dir.resolve("output").resolve("subscriptions-report.txt");
			assertTrue(Files.readString(report).startsWith("HEAD\t{"));
			List<Document2> read = ThreadCheck.loadFrom(report.toFile(), null);
			assertEquals(1, read.size());
			assertEquals(a, read.get(0).getPath());
		} finally {
			env.setWorkingDirectory(oldDir);
		}
	}
}
