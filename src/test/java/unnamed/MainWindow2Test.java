package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The timeline window, opened from the main window's Windows menu: its tabs; "Load a sequence" makes a folder of a
 * sequence file (as its export writes them) with a row in the Main table, its entries as rows under it, whose popup
 * offers the folder's actions, and a note of the sequence drawn in the Timeline tab; a right click on the empty History
 * table does nothing, on a point group's row it offers the group's points; a timeline group's scene items are put into
 * it in its check-box dialog (a right click below its rows does nothing); the pin keeps the window in front; Zoom in doubles the time scale, Exit ("Close the
 * window") closes the window and its clock; "Export the sequence" writes the loaded sequence to a file; in the expert
 * edition the extended tab and the Session button (to the timer window) show.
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
			int folderRow = row(main, "Rehearsal");
			SwingUtilities.invokeAndWait(() -> { // the entries are rows under the folder
				assertEquals(main.getPathForRow(folderRow), main.getPathForRow(folderRow + 2).getParentPath());
				DataNode last = (DataNode) main.getPathForRow(folderRow + 2).getLastPathComponent();
				assertEquals(folder.getEntries().get(1), ((EntryRow) last.getNodeData().getAction()).getItem());
			});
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

			assertEquals("Close the window", toolbarButton(window, ExitAction.class).getToolTipText());
			double scale = ContentPanel.scale;
			SwingUtilities.invokeAndWait(() -> new ZoomInAction(window, "", window).actionPerformed(null));
			assertEquals(scale * 2, ContentPanel.scale, 1e-9);
			ContentPanel.scale = scale;
		} finally {
			close(session, window);
		}
		assertFalse(window.isDisplayable());
		assertNull(MainWindow2.getInstance());
	}

	@Test
	void timelineDrawsTheNoteOfALoadedSequence(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = loadSequence(session, dir, "Rehearsal", 3);
		try {
			ContentPanel view = window.getContentView();
			BufferedImage image = new BufferedImage(400, 100, BufferedImage.TYPE_INT_ARGB);
			String[] tip = new String[1];
			SwingUtilities.invokeAndWait(() -> {
				Graphics2D g = image.createGraphics();
				view.paint(g);
				g.dispose();
				tip[0] = view.getToolTipText(new MouseEvent(view, MouseEvent.MOUSE_MOVED, 0, 0, 50, 50, 0, false));
			});
			assertEquals(0xFFFFFFFF, image.getRGB(150, 60), "the note's box is drawn below the header");
			assertTrue(tip[0].contains("Rehearsal") && tip[0].contains("3 entries"), tip[0]);
		} finally {
			close(session, window);
		}
	}

	@Test
	void historyRowOfAPointGroupOffersItsPoints(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		OpenedProject.click(session, "Windows", "Point group from measurements"); // stored before the timeline opens
		PointTableFrame frame = OpenedProject.window(PointTableFrame.class, w -> true);
		SwingUtilities.invokeAndWait(() -> {
			OpenedProject.button(frame.getContentPane(), "OK").doClick();
			frame.dispose();
		});
		MainWindow2 window = openTimeline(session);
		try {
			SimpleTreeView history = window.getHistoryTable();
			assertEquals(List.of("Points..."), popup(history, row(history, "Group 1")));
			choose("Points...");
			RouteWindow route = OpenedProject.window(RouteWindow.class, w -> true);
			assertNotNull(OpenedProject.find(route, JLabel.class, l -> "Group 1".equals(l.getText())));
			SwingUtilities.invokeAndWait(route::dispose);
		} finally {
			close(session, window);
		}
	}

	@Test
	void sceneItemIsPutIntoATimelineGroup(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Files.writeString(dir.resolve("tags.txt"), "Door;user_defined\nDesk;user_defined\n");
		Frame imported = MainFrame4Test.importTags(session, dir);
		SwingUtilities.invokeAndWait(() -> {
			imported.dispose();
			OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
		});
		OpenedProject.click(session, "Windows", "Results"); // its preview is a view, not a scene item
		MainFrame results = OpenedProject.window(MainFrame.class, w -> true);
		MainWindow2 window = loadSequence(session, dir, "Rehearsal", 1);
		try {
			PlaylistsTable playlists = window.getPlaylistsTable();
			assertEquals(List.of("Scene items..."), popup(playlists, row(playlists, "Rehearsal")));
			choose("Scene items...");
			TreeDialog dialog = OpenedProject.window(TreeDialog.class, d -> true);
			JXTreeTable table = dialog.getTable();
			int desk = row(table, "Desk");
			SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), MouseEvent.BUTTON3_DOWN_MASK, 5, table.getRowCount() * table.getRowHeight() + 5,
					1, true, MouseEvent.BUTTON3))); // below its rows, none selected: nothing happens
			SwingUtilities.invokeAndWait(() -> { // a click in the check box of Desk
				Rectangle cell = table.getCellRect(desk, 1, true);
				table.changeSelection(desk, 1, false, false);
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, (int) cell.getCenterX(),
						(int) cell.getCenterY(), 1, false, MouseEvent.BUTTON1));
			});
			Group2 group = (Group2) window.getController().getSections().get(0).getChildren().get(0);
			for (int i = 0; i < 100 && row(playlists, "Desk") < 0; i++)
				Thread.sleep(50);
			assertEquals(List.of("Desk"), group.getEntries().stream().map(e -> e.getConstraint().getName()).toList());
			assertEquals(row(playlists, "Rehearsal") + 1, row(playlists, "Desk"), "the item shows under its group");
			SwingUtilities.invokeAndWait(dialog::dispose);
		} finally {
			SwingUtilities.invokeAndWait(results::dispose);
			close(session, window);
		}
	}

	@Test
	void exportTheSequenceWritesItsFile(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = loadSequence(session, dir, "Rehearsal", 2);
		try {
			SwingUtilities.invokeLater(toolbarButton(window, ExportAction.class)::doClick);
			JFileChooser chooser = OpenedProject.find(OpenedProject.window(JDialog.class,
					d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(dir.resolve("copy").toFile());
				chooser.approveSelection();
			});
			Path file = dir.resolve("copy.wav");
			for (int i = 0; i < 100 && !Files.exists(file); i++)
				Thread.sleep(50);
			Folder exported = Folder.readFrom(file);
			assertEquals("Rehearsal", exported.getName());
			assertEquals(2, exported.getEntries().size());
		} finally {
			close(session, window);
		}
	}

	@Test
	void expertEditionShowsTheSessionButtonAndTheExtendedTab(@TempDir Path dir) throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.EXPERT);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = openTimeline(session);
		try {
			assertEquals(11, window.getTabs().getTabCount());
			assertEquals("Session", toolbarButton(window, SessionAction.class).getToolTipText());
			SwingUtilities.invokeAndWait(toolbarButton(window, SessionAction.class)::doClick);
			OpenedProject.window(TimerFrame.class, w -> true); // the timer window
		} finally {
			close(session, window);
			LicenseEventBus.post(edition);
		}
	}

	@Test
	void pinKeepsTheWindowInFront(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = openTimeline(session);
		try {
			JRadioButton pin = OpenedProject.find(window, JRadioButton.class, b -> b.getAction() instanceof AlwaysOnTopAction2);
			assertTrue(((ImageIcon) pin.getIcon()).getDescription().endsWith("toolbar/pin.png"));
			assertTrue(((ImageIcon) pin.getSelectedIcon()).getDescription().endsWith("toolbar/pin_pressed.png"));
			assertEquals("Keep the window in front", pin.getToolTipText());
			SwingUtilities.invokeAndWait(pin::doClick);
			assertTrue(window.isAlwaysOnTop());
		} finally {
			close(session, window);
		}
	}

	/** Windows > Timeline: the timeline window. */
	static MainWindow2 openTimeline(DialogRegistry session) {
		OpenedProject.click(session, "Windows", "Timeline");
		return OpenedProject.window(MainWindow2.class, w -> true);
	}

	/** Exit of the timeline window, then the session ends. */
	private static void close(DialogRegistry session, MainWindow2 window) throws Exception {
		SwingUtilities.invokeAndWait(() -> new ExitAction(window, "", window).actionPerformed(null));
		session.shutdown();
	}

	/** The button of the timeline window's tool bar that runs an action of {@code type}. */
	static AbstractButton toolbarButton(MainWindow2 window, Class<? extends ActionListener> type) {
		return OpenedProject.find(window, AbstractButton.class, b -> {
			for (ActionListener l : b.getActionListeners())
				if (type.isInstance(l))
					return true;
			return false;
		});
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
		MainWindow2 window = openTimeline(session);
		AbstractButton load = toolbarButton(window, LoadAction.class);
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

	/** The row of the table whose first column shows {@code text}, -1 if none. */
	static int row(JXTreeTable table, String text) throws Exception {
		int[] found = { -1 };
		SwingUtilities.invokeAndWait(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				if (text.equals(String.valueOf(table.getValueAt(row, 0))))
					found[0] = row;
		});
		return found[0];
	}

	/** Right-clicks the row (its table's tab brought to the front first): the texts of the popup's entries. */
	static List<String> popup(JXTreeTable table, int row) throws Exception {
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
