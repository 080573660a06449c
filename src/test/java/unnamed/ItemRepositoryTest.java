package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 5: ItemRepository saves a project entry as XML and finds it again (whatever the case of the name);
 * ReportWriter writes the start-up report into the project folder.
 */
class ItemRepositoryTest {

	@Test
	void repositorySavesFindsAndReports(@TempDir Path dir) throws Exception {
		FileRef site = FileRef.of(dir.resolve("Site A"), false);
		site.setProperty("name", "Site A");
		assertTrue(site.save());
		Path data = dir.resolve("data");

		ItemRepository repository = new ItemRepository("repository", "tester");
		repository.createBuilder("Site A", site);
		repository.save(site, false, "Site A", data);
		File file = data.resolve(repository.buildFileName(site)).toFile();
		assertTrue(file.isFile());
		assertTrue(Files.readString(file.toPath()).contains("<item id=\"" + site.getId() + "\""));

		ItemRepository reread = new ItemRepository("repository", "tester");
		reread.loadDirectory(data, false);
		assertEquals(1, reread.getItems().size());
		Builder entry = reread.findItem("SITE a", site);
		assertNotNull(entry);
		assertEquals(site.getFolder(), entry.getPath());

		Settings settings = Settings.getInstance();
		settings.setProjectName("Site A");
		Path report = ReportWriter.dumpReport(reread, settings, site, Level.INFO);
		assertEquals(site.getFolder().resolve("startup.log"), report);
		assertTrue(Files.readString(report).contains("Site A"), Files.readString(report));
	}
}
