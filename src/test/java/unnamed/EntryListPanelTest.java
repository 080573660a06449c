package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The record window of a guest (EntryListPanel, on the timeline window): Create adds a record with the guest's
 * position, shown as a row of the table.
 */
class EntryListPanelTest {

	@Test
	void createAddsARecord() throws Exception {
		new DialogRegistry();
		MainWindow2[] window = new MainWindow2[1];
		EntryListPanel[] panel = new EntryListPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			window[0] = WindowsMenu.openTimeline();
			Folder folder = new Folder(null, "Folder", "1", System.currentTimeMillis(), null);
			Guest guest = new Guest(folder, null);
			guest.setName("Camera");
			panel[0] = new EntryListPanel("Records", window[0], guest);
		});
		try {
			SwingUtilities.invokeAndWait(() -> MainWindowTest.find(panel[0], JButton.class, "Create").doClick());
			assertEquals(1, panel[0].guest.getRecords().size());
			assertEquals(1, panel[0].table.getRowCount());
			assertEquals("1", String.valueOf(panel[0].table.getValueAt(0, 0)));
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				panel[0].dispose();
				window[0].dispose();
			});
		}
	}
}
