package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The timeline window, opened from the main window's Windows menu: its tabs, a folder of the controller in the Main
 * table after Reload, Zoom in doubling the time scale, and Exit closing the window and its clock.
 */
class MainWindow2Test {

	@Test
	void openReloadZoomAndExit() throws Exception {
		new DialogRegistry();
		MainWindow2[] window = new MainWindow2[1];
		SwingUtilities.invokeAndWait(() -> window[0] = WindowsMenu.openTimeline());
		try {
			assertEquals(10, window[0].getTabs().getTabCount());
			assertEquals("Main", window[0].getTabs().getTitleAt(2));

			Folder folder = new Folder(null, "Rehearsal", "1", System.currentTimeMillis(), null);
			SwingUtilities.invokeAndWait(() -> {
				window[0].getController().registerFolder(folder);
				new ReloadAction(window[0], "", window[0]).actionPerformed(null);
			});
			SimpleTreeView main = (SimpleTreeView) window[0].getController().getRootTable();
			boolean found = false;
			for (int row = 0; row < main.getRowCount(); row++)
				found |= "Rehearsal".equals(((DataNode) main.getPathForRow(row).getLastPathComponent()).getValueAt(0));
			assertTrue(found, "the folder is a row of the Main table");

			double scale = ContentPanel.scale;
			SwingUtilities.invokeAndWait(() -> new ZoomInAction(window[0], "", window[0]).actionPerformed(null));
			assertEquals(scale * 2, ContentPanel.scale, 1e-9);
			ContentPanel.scale = scale;
		} finally {
			SwingUtilities.invokeAndWait(() -> new ExitAction(window[0], "", window[0]).actionPerformed(null));
		}
		assertFalse(window[0].isDisplayable());
		assertNull(MainWindow2.getInstance());
	}
}
