package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A folder tree of model description files is scanned; the "tmp" folder and the named folder are skipped; a folder
 * that cannot be listed yields none. */
class DirectoryScannerTest {

	@Test
	void scansModelFiles(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("pump.txt"), "name = Pump\n");
		Files.createDirectories(dir.resolve("sub"));
		Files.writeString(dir.resolve("sub/valve.txt"), "name = Valve\n");
		Files.createDirectories(dir.resolve("tmp"));
		Files.writeString(dir.resolve("tmp/old.txt"), "name = Old\n");
		Files.createDirectories(dir.resolve("skipped"));
		Files.writeString(dir.resolve("skipped/other.txt"), "name = Other\n");

		DirectoryScanner scanner = new DirectoryScanner(dir.toFile(), new javax.swing.JLabel(), "Skipped", null);
		List<ModelFile> found = scanner.scanDirectory(dir.toFile(), null, null);
		List<String> names = found.stream().map(ModelFile::getName).sorted().collect(Collectors.toList());
		assertEquals(List.of("PUMP", "VALVE"), names);

		// a folder that cannot be listed (here: removed since it was chosen) holds no model files
		assertEquals(List.of(), scanner.scanDirectory(dir.resolve("gone").toFile(), null, null));
	}
}
