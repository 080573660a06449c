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
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The results window, opened from the main window's Windows menu: the registry's constraints in its table; selecting a row shows the item and its parent in
 * the preview (the first render toggle hides the item); "export report" writes the constraints to a CSV file.
 */
class MainFrameTest {

	@TempDir
	Path dir;

	@Test
	void selectPreviewAndExportReport() throws Exception {
		new DialogRegistry();
		Context context = new Context(null, Map.of());
		Workspace.activate(new Workspace(null, null, false, null), null, context, null, null);
		Constraint2 parent = new Constraint2(context);
		parent.setLabel("Frame");
		Constraint2 item = new Constraint2(context);
		item.setLabel("Bolt");
		item.parentItem = parent;
		context.getRegistry().getItems().add(item);
		GameConfig.config = new ConfigStore2();
		GameConfig.config.put("tagLines", new String[] { "field=label;label=Label" });

		MainFrame[] frame = new MainFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			new WindowsMenu().openResults();
			frame[0] = MainFrame.getInstance();
			SearchTreeTable table = find(frame[0], SearchTreeTable.class);
			table.setRowSelectionInterval(0, 0);
		});
		assertSame(item, frame[0].getSelectedItem());
		assertSame(parent, frame[0].getSelectedParent());
		Action3 editor = find(frame[0], Action3.class);
		assertEquals(2, editor.getShownItems().size());

		SwingUtilities.invokeAndWait(() -> new ToggleFirstAction(frame[0], "").actionPerformed(null));
		assertEquals(List.of(parent), editor.getShownItems());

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
		SwingUtilities.invokeAndWait(() -> frame[0].dispose());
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
