package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The record window of a sequence's entry (EntryListPanel, "Records" in the popup of the entry's row of the timeline's
 * Main table): Create adds a record named as the Name field says, with the entry's position, as a row of the table.
 */
class EntryListPanelTest {

	@Test
	void createAddsARecord(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = MainWindow2Test.loadSequence(session, dir, "Rehearsal", 1);
		try {
			SimpleTreeView main = (SimpleTreeView) window.getController().getRootTable();
			MainWindow2Test.popup(main, MainWindow2Test.row(main, "Rehearsal") + 1); // the entry's row
			MainWindow2Test.choose("Records");
			EntryListPanel panel = OpenedProject.window(EntryListPanel.class, w -> true);
			JTextField name = OpenedProject.find(panel, JTextField.class, f -> f.isEditable());
			SwingUtilities.invokeAndWait(() -> {
				name.requestFocusInWindow();
				name.selectAll();
				for (char c : "Lap 1".toCharArray()) // typed
					name.dispatchEvent(new KeyEvent(name, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0,
							KeyEvent.VK_UNDEFINED, c));
				MainWindowTest.find(panel, JButton.class, "Create").doClick();
			});
			assertEquals(1, panel.guest.getRecords().size());
			assertEquals(1, panel.table.getRowCount());
			assertEquals("1", String.valueOf(panel.table.getValueAt(0, 0)));
			assertEquals("Lap 1", panel.table.getValueAt(0, 1));
			SwingUtilities.invokeAndWait(panel::dispose);
		} finally {
			SwingUtilities.invokeAndWait(() -> new ExitAction(window, "", window).actionPerformed(null));
			session.shutdown();
		}
	}
}
