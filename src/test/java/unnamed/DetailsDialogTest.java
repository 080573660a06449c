package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * DetailsDialog: a load log shown in the dialog is saved beside the settings file as <title>_<date>.txt; the demo's
 * dialog offers "Details >>" and OK ends it (disposed, so the program can end).
 */
class DetailsDialogTest {

	@Test
	void mainShowsDetailsToggleAndOkDisposes() throws Exception {
		Thread run = new Thread(() -> DetailsDialog.main(new String[0]));
		run.start();
		DetailsDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof DetailsDialog && w.isShowing())
					dialog = (DetailsDialog) w;
		}
		assertNotNull(dialog);
		DetailsDialog shown = dialog;
		assertNotNull(MainWindowTest.find(shown, JButton.class, "Details >>"));
		SwingUtilities.invokeAndWait(() -> MainWindowTest.find(shown, JButton.class, "OK").doClick());
		run.join(10000);
		assertFalse(shown.isDisplayable());
	}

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
			assertTrue(files.get(0).getFileName().toString().matches(title + "_[0-9_-]+\\.txt"), files.toString());
			assertEquals("line one\nline two", Files.readString(files.get(0)).trim());
		} finally {
			for (Path p : files)
				Files.delete(p);
		}
	}
}
