package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The timeline window, opened from the main window's Windows menu: its tabs; "Load a sequence" makes a folder of a
 * sequence file (as its export writes them) with a row in the Main table, whose popup offers the folder's actions; a
 * right click on the empty History table does nothing; Zoom in doubles the time scale, Exit closes the window and its clock.
 */
class MainWindow2Test {

	@Test
	void loadZoomAndExit(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = loadSequence(session, dir, "Rehearsal", 2);
		try {
			assertEquals(10, window.getTabs().getTabCount());
			assertEquals("Main", window.getTabs().getTitleAt(2));
			Folder folder = window.getController().getFolders().get(0);
			assertEquals("Rehearsal", folder.getName());
			assertEquals(2, folder.getEntries().size());
			SimpleTreeView main = (SimpleTreeView) window.getController().getRootTable();
			List<String> actions = popup(main, row(main, "Rehearsal"));
			assertEquals(List.of("Sequence properties", "Details", "Choose a target...", "Overview", "Export", "Delete folder"),
					actions);
			SwingUtilities.invokeAndWait(() -> javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath());
			SwingUtilities.invokeAndWait(() -> {
				int tab = window.getTabs().indexOfTab("History");
				window.getTabs().setSelectedIndex(tab);
				SimpleTreeView history = OpenedProject.find(window.getTabs().getComponentAt(tab), SimpleTreeView.class, t -> true);
				history.dispatchEvent(new MouseEvent(history, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						MouseEvent.BUTTON3_DOWN_MASK, 5, history.getRowCount() * history.getRowHeight() + 5, 1, true,
						MouseEvent.BUTTON3)); // below its rows: nothing happens
			});

			double scale = ContentPanel.scale;
			SwingUtilities.invokeAndWait(() -> new ZoomInAction(window, "", window).actionPerformed(null));
			assertEquals(scale * 2, ContentPanel.scale, 1e-9);
			ContentPanel.scale = scale;
		} finally {
			SwingUtilities.invokeAndWait(() -> new ExitAction(window, "", window).actionPerformed(null));
			session.shutdown();
		}
		assertFalse(window.isDisplayable());
		assertNull(MainWindow2.getInstance());
	}

	/**
	 * Windows > Timeline, then "Load a sequence" of a sequence file {@code name}.wav with {@code guests} cue points
	 * (written by a sequence's export) in {@code dir}: the timeline window.
	 */
	static MainWindow2 loadSequence(DialogRegistry session, Path dir, String name, int guests) throws Exception {
		Folder exported = new Folder(null, name, "1", 0L, null);
		List<Guest> entries = new ArrayList<>();
		for (int i = 0; i < guests; i++) {
			Guest guest = new Guest(exported, null);
			guest.getCalendar().setTimeInMillis(1000L * i);
			entries.add(guest);
		}
		exported.addEntries(entries);
		Path file = dir.resolve(name + ".wav");
		try (OutputStream out = Files.newOutputStream(file)) {
			exported.writeTo(out, "sequence", "UTF-8", null, false, null);
		}
		OpenedProject.click(session, "Windows", "Timeline");
		MainWindow2 window = OpenedProject.window(MainWindow2.class, w -> true);
		AbstractButton load = OpenedProject.find(window, AbstractButton.class, b -> {
			for (ActionListener l : b.getActionListeners())
				if (l instanceof LoadAction)
					return true;
			return false;
		});
		SwingUtilities.invokeLater(load::doClick);
		JFileChooser chooser = OpenedProject.find(OpenedProject.window(JDialog.class,
				d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file.toFile());
			chooser.approveSelection();
		});
		for (int i = 0; i < 100 && window.getController().getFolders().isEmpty(); i++)
			Thread.sleep(50);
		return window;
	}

	/** The row of the table whose first column shows {@code text}. */
	static int row(SimpleTreeView table, String text) throws Exception {
		int[] found = { -1 };
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				if (text.equals(String.valueOf(((DataNode) table.getPathForRow(row).getLastPathComponent()).getValueAt(0))))
					found[0] = row;
		});
		return found[0];
	}

	/** Right-clicks the row (its table's tab brought to the front first): the texts of the popup's entries. */
	static List<String> popup(SimpleTreeView table, int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) SwingUtilities.getAncestorOfClass(javax.swing.JTabbedPane.class, table);
			for (int i = 0; i < tabs.getTabCount(); i++)
				if (SwingUtilities.isDescendingFrom(table, tabs.getComponentAt(i)))
					tabs.setSelectedIndex(i);
		});
		SwingUtilities.invokeAndWait(() -> {
			Rectangle cell = table.getCellRect(row, 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 2, 1, true, MouseEvent.BUTTON3));
		});
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < 100 && texts.isEmpty(); i++) {
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> {
				for (javax.swing.MenuElement element : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
					if (element instanceof javax.swing.JPopupMenu menu)
						for (java.awt.Component item : menu.getComponents())
							if (item instanceof JMenuItem menuItem)
								texts.add(menuItem.getText());
			});
		}
		return texts;
	}

	/** Clicks the entry {@code text} of the popup shown. */
	static void choose(String text) throws Exception {
		SwingUtilities.invokeLater(() -> {
			for (javax.swing.MenuElement element : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath())
				if (element instanceof javax.swing.JPopupMenu menu)
					for (java.awt.Component item : menu.getComponents())
						if (item instanceof JMenuItem menuItem && menuItem.getText().equals(text)) {
							javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
							menuItem.doClick();
							return;
						}
		});
	}
}
