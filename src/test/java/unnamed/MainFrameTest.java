package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The results window, opened from the main window's Windows menu: the project's entries (here from a TagElements
 * import made after the window was first shown) in its table; selecting a row shows the item in the preview (the first render toggle hides it); "export
 * report" writes the entries to a CSV file.
 */
class MainFrameTest {

	@TempDir
	Path dir;

	@Test
	void selectPreviewAndExportReport() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		OpenedProject.click(session, "Windows", "Results"); // shown before the import, it shows the item when shown again
		OpenedProject.window(MainFrame.class, w -> true);
		Files.writeString(dir.resolve("tags.txt"), "Bolt;user_defined\n");
		java.awt.Frame imported = MainFrame4Test.importTags(session, dir);
		SwingUtilities.invokeAndWait(imported::dispose);
		Constraint2 item = Workspace.getContext().getRegistry().getItems().get(0);

		SwingUtilities.invokeAndWait(OpenedProject.entry(session, "Windows", "Results")::doClick);
		SwingUtilities.invokeAndWait(() -> {}); // the reloaded table updates its rows later (JXTreeTable), as a user sees them
		MainFrame[] frame = { OpenedProject.window(MainFrame.class, w -> true) };
		SwingUtilities.invokeAndWait(() -> {
			SearchTreeTable table = find(frame[0], SearchTreeTable.class);
			assertEquals(1, table.getRowCount());
			assertEquals("Bolt", table.getValueAt(0, 0));
			table.setRowSelectionInterval(0, 0);
		});
		assertSame(item, frame[0].getSelectedItem());
		Action3 editor = find(frame[0], Action3.class);
		assertEquals(List.of(item), editor.getShownItems());

		SwingUtilities.invokeAndWait(() -> new ToggleFirstAction(frame[0], "").actionPerformed(null));
		assertEquals(List.of(), editor.getShownItems());

		File report = dir.resolve("results.csv").toFile();
		SwingUtilities.invokeLater(() -> new ExportReportAction(frame[0], "").actionPerformed(null));
		JFileChooser chooser = waitFor(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(report);
			chooser.approveSelection();
		});
		JOptionPane question = waitFor(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.NO_OPTION));
		for (int i = 0; i < 100 && !report.exists(); i++)
			Thread.sleep(50);
		List<String> lines = Files.readAllLines(report.toPath());
		assertEquals(2, lines.size());
		assertEquals("Label;Ratio (%);Lower (%);Upper (%);Details", lines.get(0));
		assertTrue(lines.get(1).startsWith("Bolt;"), lines.get(1));
		SwingUtilities.invokeAndWait(() -> {
			frame[0].dispose();
			OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
		});
		session.shutdown();
	}

	/** Typing into the results window's search field keeps the rows whose name starts with the text. */
	@Test
	void searchFiltersTheRows() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainFrame[] frame = { null };
		try {
			Files.writeString(dir.resolve("tags.txt"), "Bolt;user_defined\nNut;STRUCTURE\nCap;default\n");
			java.awt.Frame imported = MainFrame4Test.importTags(session, dir);
			SwingUtilities.invokeAndWait(() -> {
				imported.dispose();
				OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
			});
			OpenedProject.click(session, "Windows", "Results");
			frame[0] = OpenedProject.window(MainFrame.class, w -> true);
			SearchTreeTable table = find(frame[0], SearchTreeTable.class);
			for (int i = 0; i < 100 && table.getRowCount() < 3; i++)
				Thread.sleep(50);
			ReaderFormatTest.type(find(find(frame[0], FilterSearchPanel.class), javax.swing.JTextField.class), "C");
			for (int i = 0; i < 100 && table.getRowCount() != 1; i++)
				Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(1, table.getRowCount());
			assertEquals("Cap", String.valueOf(table.getValueAt(0, 0)));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				if (frame[0] != null)
					frame[0].dispose();
			});
			session.shutdown();
		}
	}

	private static <T> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing()) {
					T found = find(window, type);
					if (found != null)
						return found;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component))
			return type.cast(component);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
