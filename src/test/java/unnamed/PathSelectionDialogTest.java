package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The project-node picker, opened from the main window's Windows menu: the opened project's pages are its rows; a
 * double click on the project's page chooses it and closes the picker, and the row size is remembered.
 */
class PathSelectionDialogTest {

	@Test
	void doubleClickChoosesTheProjectsPage(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		OpenedProject.click(session, "Windows", "Project nodes");
		PathSelectionDialog dialog = OpenedProject.window(PathSelectionDialog.class, d -> true);
		ProjectNode2[] chosen = new ProjectNode2[1];
		SwingUtilities.invokeAndWait(() -> {
			NodeTreePanel table = dialog.treeTable;
			table.expandAll();
			assertEquals(1, table.getRowCount());
			DataNode node = (DataNode) table.getPathForRow(0).getLastPathComponent();
			assertEquals("site", ((ProjectNode2) node.getNodeData().getAction()).getName());
			assertEquals("site", table.getValueAt(0, 0));
			table.setRowSelectionInterval(0, 0);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 2,
					false, MouseEvent.BUTTON1));
			chosen[0] = dialog.getResult(); // what the picker hands back as its modal loop ends
		});
		for (int i = 0; i < 400 && dialog.isShowing(); i++)
			Thread.sleep(50);
		assertFalse(dialog.isShowing());
		assertEquals("site", chosen[0].getName());
		assertEquals("medium", Settings.getInstance().getSizeKey());
		session.shutdown();
	}
}
