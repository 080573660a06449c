package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Importing a file: the chosen RVM file is listed in the path field (a browse cancelled keeps the dialog and the file),
 * Import runs the import worker behind the progress dialog and the summary is shown at the end (no RVM reader is
 * registered here, so the file is skipped with an error).
 */
class ImportDialog2Test {

	@TempDir
	Path dir;

	@Test
	void importShowsTheSummary() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		File file = Files.writeString(dir.resolve("pipes.rvm"), "HEAD\n").toFile();
		OpenedProject.click(session, "Windows", "Import files");
		OpenedProject.choose(file.toPath());
		ImportDialog2 dialog = OpenedProject.window(ImportDialog2.class, w -> true);
		// the browse button beside the path, its chooser cancelled: back to the dialog, the file still chosen
		javax.swing.JTextField path = OpenedProject.find(dialog, javax.swing.JTextField.class, f -> !f.isEditable());
		ReaderFormatTest.press(OpenedProject.find(path.getParent(), javax.swing.JButton.class, b -> b.getText().isEmpty()));
		OpenedProject.choose(null);
		for (int i = 0; i < 100 && java.util.Arrays.stream(java.awt.Window.getWindows())
				.anyMatch(w -> w instanceof JDialog d && d.isUndecorated() && d.isShowing()); i++)
			Thread.sleep(50); // the chooser's waiting dialog
		EventQueue.invokeAndWait(() -> {
		});
		assertTrue(dialog.isShowing());
		AbstractButton importButton = find(dialog.getContentPane(), "Import 1 file");
		assertNotNull(importButton);
		EventQueue.invokeLater(importButton::doClick);
		JDialog summary = OpenedProject.window(JDialog.class, d -> "Import summary".equals(d.getTitle()));
		JOptionPane pane = OpenedProject.find(summary, JOptionPane.class, p -> true);
		String[] parts = pane.getMessage().toString().split("\n", 2);
		assertTrue(parts[0].startsWith("1 file(s) imported (the file pipes.rvm): 0 object(s) imported, 1 skipped"), parts[0]);
		assertTrue(parts[1].contains("No reader for pipes.rvm"), parts[1]);
		assertFalse(dialog.progressDialog.isVisible());
		// and the file's report
		TextViewDialog report = OpenedProject.window(TextViewDialog.class, d -> "RVM file report".equals(d.getTitle()));
		assertTrue(OpenedProject.find(report, javax.swing.JTextArea.class, a -> true).getText().contains("No reader for pipes.rvm"));
		EventQueue.invokeAndWait(() -> {
			report.dispose();
			summary.dispose();
			dialog.progressDialog.dispose();
			dialog.dispose();
		});
		session.shutdown();
	}

	/** Position... of the import: the origin and the offset typed move the imported file's items (its transform). */
	@Test
	void importMovesTheFileByThePositionTyped() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		File file = Files.writeString(dir.resolve("tree.xml"), "<tree name=\"Site\" id=\"s\"><node name=\"Pump\" id=\"n1\" class=\"-1\"/>"
				+ "<node name=\"Pipe\" id=\"n2\" class=\"-1\" matrix=\"1 0 0 1 0 1 0 0 0 0 1 0 0 0 0 1\"/></tree>").toFile();
		OpenedProject.click(session, "Windows", "Import files");
		OpenedProject.choose(file.toPath());
		ImportDialog2 dialog = OpenedProject.window(ImportDialog2.class, w -> true);
		ReaderFormatTest.press(OpenedProject.button(dialog.getContentPane(), "Position..."));
		PointEntryDialog position = OpenedProject.window(PointEntryDialog.class, w -> true);
		java.util.List<javax.swing.JTextField> fields = MainFrame3Test.findAll(position, javax.swing.JTextField.class);
		ReaderFormatTest.type(fields.get(6), "5"); // origin X
		ReaderFormatTest.type(fields.get(4), "2"); // offset Y
		ReaderFormatTest.press(OpenedProject.button(position.getContentPane(), "OK"));
		for (int i = 0; i < 200 && position.isShowing(); i++)
			Thread.sleep(50);
		EventQueue.invokeLater(find(dialog.getContentPane(), "Import 1 file")::doClick);
		java.util.function.Function<String, Constraint2> item = name -> Workspace.getContext().getRegistry().getItems().stream()
				.filter(c -> name.equals(c.getName())).findAny().orElse(null); // the node's sphere, an item of the project
		for (int i = 0; i < 400 && (item.apply("Pipe") == null || !ReaderFormatTest.imported()); i++)
			Thread.sleep(50);
		org.jogamp.vecmath.Vector3d moved = new org.jogamp.vecmath.Vector3d();
		dialog.importWorker.getResults().get(0).getTransform().get(moved);
		org.junit.jupiter.api.Assertions.assertEquals(new org.jogamp.vecmath.Vector3d(5, 2, 0), moved);
		item.apply("Pump").getBaseMatrix().get(moved); // placed by the file's transform
		org.junit.jupiter.api.Assertions.assertEquals(new org.jogamp.vecmath.Vector3d(5, 2, 0), moved);
		item.apply("Pipe").getBaseMatrix().get(moved); // and by its node's own matrix (x 1)
		org.junit.jupiter.api.Assertions.assertEquals(new org.jogamp.vecmath.Vector3d(6, 2, 0), moved);
		session.shutdown();
	}

	/** Folder... and a folder: the status beside the path leaves "Scanning..." for the number of files found. */
	@Test
	void folderScanShowsTheFilesFound() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		ImportDialog2 dialog = null;
		try {
			Path folder = Files.createDirectories(dir.resolve("survey"));
			Files.writeString(folder.resolve("site.xml"), "<tree name=\"Site\" id=\"s\"/>");
			Files.writeString(folder.resolve("points.csv"), "Name\n");
			OpenedProject.click(session, "Windows", "Import files");
			OpenedProject.choose(folder.resolve("site.xml"));
			dialog = OpenedProject.window(ImportDialog2.class, w -> true);
			ReaderFormatTest.press(OpenedProject.button(dialog.getContentPane(), "Folder..."));
			OpenedProject.choose(folder);
			javax.swing.JLabel status = null;
			for (int i = 0; i < 100 && status == null; i++) {
				Thread.sleep(50);
				status = OpenedProject.find(dialog, javax.swing.JLabel.class, l -> "2 files found".equals(l.getText()));
			}
			assertNotNull(status, "the status after the scan");
		} finally {
			ImportDialog2 shown = dialog;
			EventQueue.invokeAndWait(() -> {
				if (shown != null)
					shown.dispose();
			});
			session.shutdown();
		}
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
