package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The TagElements import (MainFrame4), opened from the main window's Windows menu: choosing a directory reads its
 * TagElements files with a progress dialog, adds an item per entry of a known kind to the opened project (its table
 * then lists them), and shows the results dialog with the entries it could not read (error) or sort (warning).
 */
class MainFrame4Test {

	@TempDir
	Path dir;

	@Test
	void importDirectory() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Files.writeString(dir.resolve("tags.txt"), "Bolt;user_defined\nNut;STRUCTURE\nbroken\nPlate;unknown\n");
		Files.writeString(dir.resolve("more.xml"), "<tags><element name=\"Frame\" kind=\"default\"/></tags>");

		Frame results = importTags(session, dir);
		List<String> names = Workspace.getContext().getRegistry().getItems().stream().map(Constraint2::getName)
				.collect(Collectors.toList());
		assertEquals(List.of("Frame", "Nut", "Bolt"), names);
		SearchTreeTable table = find(OpenedProject.window(KeyFilterFrame.class, w -> true), SearchTreeTable.class);
		for (int i = 0; i < 100 && table.getRowCount() < 3; i++)
			Thread.sleep(50);
		assertEquals(3, table.getRowCount(), "the table shows the imported entries");
		// the window's icon, drawn from its SVG in six sizes
		assertEquals(6, OpenedProject.window(KeyFilterFrame.class, w -> true).getIconImages().stream()
				.filter(java.util.Objects::nonNull).count());
		String text = texts(results);
		assertTrue(text.contains("ERROR") && text.contains("WARNING"), text);
		for (int i = 0; i < 100 && visible(ProgressDialog.class); i++)
			Thread.sleep(50);
		assertFalse(visible(ProgressDialog.class), "the progress dialog is closed");
		SwingUtilities.invokeAndWait(() -> {
			results.dispose();
			OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
		});
		session.shutdown();
	}

	/** Typing into the window's search field keeps the rows whose name starts with the text. */
	@Test
	void searchFiltersTheRows() throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Files.writeString(dir.resolve("tags.txt"), "Bolt;user_defined\nNut;STRUCTURE\nFrame;default\n");
		Frame results = importTags(session, dir);
		JFrame window = OpenedProject.window(KeyFilterFrame.class, w -> true);
		SearchTreeTable table = find(window, SearchTreeTable.class);
		for (int i = 0; i < 100 && table.getRowCount() < 3; i++)
			Thread.sleep(50);
		ReaderFormatTest.type(find(find(window, FilterSearchPanel.class), javax.swing.JTextField.class), "Bo");
		for (int i = 0; i < 100 && table.getRowCount() != 1; i++)
			Thread.sleep(50);
		assertEquals("Bolt", String.valueOf(table.getValueAt(0, 0)));
		assertEquals(1, table.getRowCount());
		SwingUtilities.invokeAndWait(() -> {
			results.dispose();
			window.dispose();
		});
		session.shutdown();
	}

	/**
	 * Windows > TagElements import of the TagElements files in {@code folder} into the open project: the results
	 * dialog it shows at the end.
	 */
	static Frame importTags(DialogRegistry session, Path folder) throws Exception {
		OpenedProject.click(session, "Windows", "TagElements import");
		JFrame window = OpenedProject.window(KeyFilterFrame.class, w -> true);
		JButton choose = find(window, JButton.class);
		SwingUtilities.invokeLater(choose::doClick);
		JFileChooser chooser = find(waitFor(w -> find(w, JFileChooser.class) != null), JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(folder.toFile());
			chooser.approveSelection();
		});
		return (Frame) waitFor(w -> w instanceof Frame && ((Frame) w).getTitle().startsWith("Results for "));
	}

	private static boolean visible(Class<?> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return true;
		return false;
	}

	private static Window waitFor(java.util.function.Predicate<Window> test) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w.isShowing() && test.test(w))
					return w;
			Thread.sleep(50);
		}
		throw new AssertionError("window not shown");
	}

	private static String texts(Component c) {
		StringBuilder text = new StringBuilder();
		if (c instanceof javax.swing.JComponent && ((javax.swing.JComponent) c).getBorder() instanceof javax.swing.border.TitledBorder)
			text.append(((javax.swing.border.TitledBorder) ((javax.swing.JComponent) c).getBorder()).getTitle()).append(' ');
		if (c instanceof javax.swing.JLabel)
			text.append(((javax.swing.JLabel) c).getText()).append(' ');
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				text.append(texts(child));
		return text.toString();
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
