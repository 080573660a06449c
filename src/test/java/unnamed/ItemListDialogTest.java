package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTable;

import org.jdesktop.swingx.JXTable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The item list of the open point cloud (Project > Items...): a row is added and named, OK copies it into the project
 * as a user-defined item; its row removed, OK takes it out again (a row added to the sorted table is the one named).
 * Its own program ({@code java unnamed.ItemListDialog}) closes on Cancel.
 */
class ItemListDialogTest {

	@Test
	void addedRowIsSavedIntoTheProject(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			// the project's point cloud, from a scan imported with Windows > Import files
			Path scan = dir.resolve("scan.e57");
			Files.write(scan, ReaderFormatTest.e57(new long[] { 0, 1000 }, new long[] { 0, 0 }, new long[] { 0, 500 }));
			Project earlier = Project.current();
			ReaderFormatTest.importFiles(session, "Import 1 file", () -> Project.current() != earlier && ReaderFormatTest.imported(), scan);
			Project project = Project.current();
			assertNotNull(project);
			int before = project.getItemCount();
			OpenedProject.click(session, "Project", "Items...");
			ItemListDialog dialog = OpenedProject.window(ItemListDialog.class, w -> true);
			Container pane = dialog.getContentPane();
			EventQueue.invokeAndWait(() -> {
				OpenedProject.button(pane, " Add").doClick();
				JTable table = OpenedProject.find(pane, JXTable.class, t -> true);
				if (table.isEditing())
					table.getCellEditor().stopCellEditing();
				table.getModel().setValueAt(7.5, before, Columns.XColumn.getIndex());
				OpenedProject.button(pane, "OK").doClick();
			});
			assertTrue(dialog.isAccepted());
			assertEquals(before + 1, project.getItemCount());
			assertEquals("Item " + (before + 1), project.getItem(before).getName());
			assertEquals(7.5, project.getItem(before).getX());
			// opened again: the row removed, OK takes the item out of the project
			OpenedProject.click(session, "Project", "Items...");
			ItemListDialog again = OpenedProject.window(ItemListDialog.class, w -> w != dialog);
			EventQueue.invokeAndWait(() -> {
				JTable table = OpenedProject.find(again.getContentPane(), JXTable.class, t -> true);
				// sorted by id, newest first (two clicks on its header): Add picks and names the new row, not the last shown
				table.getRowSorter().toggleSortOrder(Columns.idColumn.getIndex());
				table.getRowSorter().toggleSortOrder(Columns.idColumn.getIndex());
				OpenedProject.button(again.getContentPane(), " Add").doClick();
				if (table.isEditing())
					table.getCellEditor().stopCellEditing();
				assertEquals(before + 1, table.convertRowIndexToModel(table.getSelectedRow()));
				assertEquals("Item " + (before + 2), table.getModel().getValueAt(before + 1, Columns.nameColumn.getIndex()));
				assertEquals("Item " + (before + 1), table.getModel().getValueAt(before, Columns.nameColumn.getIndex()));
				OpenedProject.button(again.getContentPane(), "Remove").doClick(); // the new row, still selected
				table.setRowSelectionInterval(table.convertRowIndexToView(before), table.convertRowIndexToView(before));
				OpenedProject.button(again.getContentPane(), "Remove").doClick();
				OpenedProject.button(again.getContentPane(), "OK").doClick();
			});
			assertEquals(before, project.getItemCount());
		} finally {
			session.shutdown();
		}
	}

	@Test
	void ownProgramClosesOnCancel() throws Exception {
		ItemListDialog.main(new String[0]);
		ItemListDialog dialog = OpenedProject.window(ItemListDialog.class, w -> true);
		EventQueue.invokeAndWait(() -> OpenedProject.button(dialog.getContentPane(), "Cancel").doClick());
		assertFalse(dialog.isDisplayable());
		assertFalse(dialog.isAccepted());
	}
}
