package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

/**
 * The project's item list: a row is added and named, OK copies it into the project as a user-defined item.
 */
class ItemListDialogTest {

	@Test
	void addedRowIsSavedIntoTheProject() throws Exception {
		Project project = new Project() {
			public Settings3 getSettings() {
				return null;
			}

			public BlockStore getStorage(boolean copy) {
				return null;
			}

			public int getLayerSize() {
				return 0;
			}

			public void release() {
			}
		};
		new DialogRegistry();
		project.addItem(new Item(1, "Base", 1, 2, 3, ItemKind.DEFAULT));

		AtomicReference<ItemListDialog> dialog = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> dialog.set(new ItemListDialog(project, null)));
		Container pane = dialog.get().getContentPane();
		EventQueue.invokeAndWait(() -> {
			find(pane, " Add").doClick();
			javax.swing.JTable table = find(pane, org.jdesktop.swingx.JXTable.class);
			if (table.isEditing())
				table.getCellEditor().stopCellEditing();
			table.getModel().setValueAt(7.5, 1, Columns.XColumn.getIndex());
			find(pane, "OK").doClick();
		});
		assertTrue(dialog.get().isAccepted());
		assertEquals(2, project.getItemCount());
		assertEquals("Item 2", project.getItem(1).getName());
		assertEquals(2, project.getItem(1).getId());
		assertEquals(7.5, project.getItem(1).getX());
		assertEquals(1, project.getUserDefinedItemCount());
		assertEquals("Base", project.getItem(0).getName());
	}

	private static AbstractButton find(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = find((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
