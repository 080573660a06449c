package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Windows > Import files, in a project opened as the Launcher opens it, reads each file by its type with the formats
 * the program reads itself: a node tree (XML) through TreeImporter, records (CSV) through RecordImporter; the records
 * are counted in the import's notice, the nodes are spheres in the project's imported files.
 */
class ReaderFormatTest {

	@Test
	void importsANodeTreeAndRecords(@TempDir Path dir) throws Exception {
		Path tree = Files.writeString(dir.resolve("site.xml"),
				"<tree name=\"Site\" id=\"s\"><node name=\"Pump\" id=\"n1\" class=\"-1\"/><node name=\"Valve\" id=\"n2\" class=\"-1\"/></tree>");
		Path records = Files.writeString(dir.resolve("points.csv"),
				"Name,Label,,,,Status,Hyperlink,Notes\nP1,Corner,1,2,3,open,,first\n");
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		List<String> messages = new java.util.ArrayList<>();
		Thread user = new Thread(() -> {
			try {
				while (!Thread.currentThread().isInterrupted()) {
					Thread.sleep(100);
					SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows()) {
							if (!w.isShowing())
								continue;
							for (JFileChooser chooser : MainFrame3Test.findAll(w, JFileChooser.class)) {
								chooser.setSelectedFiles(new File[] { tree.toFile(), records.toFile() });
								chooser.approveSelection();
							}
							for (JOptionPane pane : MainFrame3Test.findAll(w, JOptionPane.class)) {
								messages.add(String.valueOf(pane.getMessage()));
								pane.setValue(JOptionPane.OK_OPTION);
							}
							if (w instanceof ImportDialog2)
								for (AbstractButton b : MainFrame3Test.findAll(w, AbstractButton.class))
									if ("Import 2 files".equals(b.getText()) && b.isEnabled())
										SwingUtilities.invokeLater(b::doClick);
						}
					});
				}
			} catch (Exception e) {
				// stopped
			}
		});
		user.start();
		try {
			SwingUtilities.invokeLater(() -> OpenedProject.entry(session, "Windows", "Import files").doClick());
			for (int i = 0; i < 400 && messages.stream().noneMatch(m -> m.contains("Imported records: 1")); i++)
				Thread.sleep(50);
			assertTrue(messages.stream().anyMatch(m -> m.contains("Imported records: 1")), messages.toString());
			Document2 imported = Workspace.getContext().getRegistry().getDocument(SourceKind.ImportedFiles);
			List<String> names = new java.util.ArrayList<>();
			imported.forEachEntity(e -> names.add(e instanceof Sphere2 s ? s.getName() : e.getTitle()));
			assertTrue(names.containsAll(List.of("Pump", "Valve")), names.toString());
		} finally {
			user.interrupt();
			user.join();
			session.shutdown();
		}
	}
}
