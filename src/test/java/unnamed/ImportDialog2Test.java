package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Importing a file: the chosen RVM file is listed in the path field, Import runs the import worker behind the progress
 * dialog and the summary is shown at the end (no RVM reader is registered here, so the file is skipped with an error).
 */
class ImportDialog2Test {

	@TempDir
	Path dir;

	@Test
	void importShowsTheSummary() throws Exception {
		File file = Files.writeString(dir.resolve("pipes.rvm"), "HEAD\n").toFile();
		Workspace.activate(new Workspace(null, null, false, null), null, new Context(null, Map.of()), null, null);
		AtomicReference<String> summary = new AtomicReference<>();
		CountDownLatch shown = new CountDownLatch(1);
		DialogRegistry host = new DialogRegistry() {
			@Override
			public void showMessage(Component parent, Messages title, Messages message, String details) {
				summary.set(title + "|" + message + "|" + details);
				shown.countDown();
			}
		};
		AtomicReference<ImportDialog2> dialog = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			ImportDialog2 d = new ImportDialog2(null, host, Settings.getInstance());
			d.selectedFiles.add(file);
			d.refreshState();
			dialog.set(d);
		});
		AbstractButton importButton = find(dialog.get().getContentPane(), "Import 1 file");
		assertNotNull(importButton);
		EventQueue.invokeLater(importButton::doClick);
		assertTrue(shown.await(20, TimeUnit.SECONDS));
		String[] parts = summary.get().split("\\|", 3);
		assertEquals("Import summary", parts[0]);
		assertTrue(parts[1].startsWith("1 file(s) imported (the file pipes.rvm): 0 object(s) imported, 1 skipped"), parts[1]);
		assertTrue(parts[2].contains("No reader for pipes.rvm"), parts[2]);
		assertFalse(dialog.get().progressDialog.isVisible());
		EventQueue.invokeAndWait(() -> {
			dialog.get().progressDialog.dispose();
			dialog.get().dispose();
		});
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
