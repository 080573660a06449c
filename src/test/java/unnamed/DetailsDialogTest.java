package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** DetailsDialog: a load log shown in the dialog is saved beside the settings file as <title>_<date>.txt. */
class DetailsDialogTest {

	@Test
	void saveToFileWritesTheDetails() throws Exception {
		Path dir = Environment.getInstance().getFilePath().getParent();
		Files.createDirectories(dir);
		String title = "DetailsDialogTest" + System.nanoTime();
		DetailsDialog dialog = new DetailsDialog("Scene loaded", "The scene was loaded", "line one\nline two", null);
		dialog.saveToFile(title);
		dialog.dispose();
		List<Path> files;
		try (Stream<Path> s = Files.list(dir)) {
			files = s.filter(p -> p.getFileName().toString().startsWith(title + "_")).collect(Collectors.toList());
		}
		try {
			assertEquals(1, files.size());
			assertTrue(files.get(0).toString().endsWith(".txt"));
			assertEquals("line one\nline two", Files.readString(files.get(0)).trim());
		} finally {
			for (Path p : files)
				Files.delete(p);
		}
	}
}
