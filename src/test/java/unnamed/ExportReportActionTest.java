package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The scene report, written by the results window's "Export report" in a project opened as the Launcher opens it:
 * beside the results table (CSV) the report of the project's document as text, in detail and as XML, each with the
 * project's items (from a TagElements import, and records from Windows > Import files) at their places.
 */
class ExportReportActionTest {

	@Test
	void resultsWindowWritesTheSceneReport(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		MainFrame[] frame = new MainFrame[1];
		try {
			Files.writeString(dir.resolve("tags.txt"), "Bolt 1;user_defined\n"); // the project's item, imported
			java.awt.Frame imported = MainFrame4Test.importTags(session, dir);
			SwingUtilities.invokeAndWait(() -> {
				imported.dispose();
				OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
			});
			Path records = Files.writeString(dir.resolve("points.csv"), "Name,Label,,,,Status,Hyperlink,Notes\nSite/P1,Corner,4,5,6,open,,\n");
			ReaderFormatTest.importFiles(session, "Import 1 file", records);
			SwingUtilities.invokeAndWait(() -> {
				OpenedProject.entry(session, "Windows", "Results").doClick();
				frame[0] = MainFrame.getInstance();
			});
			SwingUtilities.invokeLater(() -> {
				for (JButton button : MainFrame3Test.findAll(frame[0], JButton.class))
					if (button.getAction() instanceof ExportReportAction || button.getActionListeners().length > 0
							&& button.getActionListeners()[0] instanceof ExportReportAction)
						button.doClick();
			});
			JFileChooser chooser = waitFor(JFileChooser.class);
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(dir.resolve("results.csv").toFile());
				chooser.approveSelection();
			});
			JOptionPane question = waitFor(JOptionPane.class);
			SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.NO_OPTION));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				if (frame[0] != null)
					frame[0].dispose();
			});
			session.shutdown();
		}
		assertTrue(Files.readString(dir.resolve("results.txt")).contains("Bolt1"), Files.readString(dir.resolve("results.txt")));
		assertTrue(Files.readString(dir.resolve("results_detailed.txt")).contains("Bolt1"));
		// a record's place (4, 5, 6) is its transformation's translation
		assertTrue(Files.readString(dir.resolve("results.txt")).contains("P1\t255 255 255\t1.000000 0.000000 0.000000 4.000000 "));
		String xml = Files.readString(dir.resolve("results.xml"));
		assertTrue(xml.matches("(?s).*<scene>.*<Constraint2 name=\"Bolt 1\">Bolt1\t.+</Constraint2>.*"), xml);
	}

	private static <T> T waitFor(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows())
				if (window.isShowing() && !MainFrame3Test.findAll(window, type).isEmpty())
					return MainFrame3Test.findAll(window, type).get(0);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}
}
