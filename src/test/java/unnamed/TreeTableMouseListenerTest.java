package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.AbstractTreeTableModel;
import org.junit.jupiter.api.Test;

/**
 * The playlist membership dialog: a click in the check column of an entry's row puts the entry into the group (and a
 * second click takes it out), off the event thread through the dialog.
 */
class TreeTableMouseListenerTest {

	/** Check-box rows: the entry's name and whether it is checked. */
	static class CheckModel extends AbstractTreeTableModel {
		CheckModel(CheckNode root) {
			super(root);
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return column == 1 ? Boolean.class : String.class;
		}

		@Override
		public Object getValueAt(Object node, int column) {
			return column == 1 ? ((CheckNode) node).isChecked() : node.toString();
		}

		@Override
		public Object getChild(Object parent, int index) {
			return ((CheckNode) parent).getChildren().get(index);
		}

		@Override
		public int getChildCount(Object parent) {
			return ((CheckNode) parent).getChildren().size();
		}

		@Override
		public int getIndexOfChild(Object parent, Object child) {
			return ((CheckNode) parent).getChildren().indexOf(child);
		}
	}

	/** A left press in the check cell of the first row (the table selects the cell first). */
	private static void press(JXTreeTable table) {
		java.awt.Rectangle cell = table.getCellRect(0, 1, true);
		table.changeSelection(0, 1, false, false);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, (int) cell.getCenterX(),
				(int) cell.getCenterY(), 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void clickInCheckColumnTogglesMembership() throws Exception {
		Group2 group = new Group2("Favourites", null);
		Constraint2 item = new Constraint2();
		item.setName("Pipe", false);
		CacheEntry entry = new CacheEntry(item);
		CheckNode root = new CheckNode(group, false, false);
		root.getChildren().add(new CheckNode(entry, false, true));
		TreeDialog[] dialog = new TreeDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new TreeDialog(null, new CheckModel(root), "Favourites");
			JXTreeTable table = dialog[0].getTable();
			table.addMouseListener(new TreeTableMouseListener(null, table, group, new AppController(null), dialog[0]));
			press(table);
		});
		for (int i = 0; i < 100 && group.getEntries().isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertEquals(1, group.getEntries().size());
		assertTrue(entry.getGroups().contains(group));

		SwingUtilities.invokeAndWait(() -> {
			press(dialog[0].getTable());
		});
		for (int i = 0; i < 100 && !group.getEntries().isEmpty(); i++) {
			Thread.sleep(20);
		}
		assertTrue(group.getEntries().isEmpty());
		assertTrue(entry.getGroups().isEmpty());
		SwingUtilities.invokeAndWait(dialog[0]::dispose);
	}
}
