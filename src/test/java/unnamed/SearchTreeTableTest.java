package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The scene tree table: the global element of a Tree node's document shows as a row under the (hidden) node; the element's popup
 * offers its owner frame and one entry per frame it is placed in.
 */
class SearchTreeTableTest {

	@Test
	void showsTreeRowsAndOffersFrameEntries() throws Exception {
		FrameLoader north = new FrameLoader(Paths.get("north.frm"));
		FrameLoader south = new FrameLoader(Paths.get("south.frm"));
		Model2 frames = new Model2(null);
		frames.addFrame(north);
		frames.addFrame(south);
		Globals element = new Globals(new HeadlessApp(), frames, "north.frm", List.of(north, south), List.of());
		element.setName("Marker", false);

		Document2 doc = new Document2();
		doc.setName("Scene", false);
		doc.add(element);
		Tree tree = new Tree(null);
		TreeNode2 root = new TreeNode2(tree, doc);
		tree.setRoot(root);
		DataTreeModel model = new DataTreeModel(root.buildDataSet(true), new String[] { "field=name;label=Name" });

		SwingUtilities.invokeAndWait(() -> {
			SearchTreeTable table = new SearchTreeTable(tree, model, null, false, 20, null, null, null, null);
			table.expandAll();
			assertEquals(1, table.getRowCount());
			assertEquals("Marker", ((DataNode) table.getPathForRow(0).getLastPathComponent()).getValueAt(0));
			table.setRowSelectionInterval(0, 0);

			// open the owner frame, separator; separator; one entry per frame; separator (no menus configured)
			List<MenuEntry> entries = table.collect(new DockableDrag(table, element, new Point()));
			assertEquals(6, entries.size());

			// a double-click right of the last column (no column there) is an ordinary press
			int x = table.getColumnModel().getTotalColumnWidth() + 10;
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, x, 5, 2, false, MouseEvent.BUTTON1));
			assertEquals(0, table.getSelectedRow());
		});
	}
}
