package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The tree table job: a PlainTreeTable built from its model shows the model's rows (the tree column drawn by
 * ColumnRenderer2), and a search filter handed to it narrows them; cancelling shows all rows again.
 */
class PlainTreeTableTest {

	/** The row's value (the table itself shows nothing while another test's session is closed). */
	private static Object cell(PlainTreeTable table, int row, int column) {
		return ((DataNode) table.getPathForRow(row).getLastPathComponent()).getValueAt(column);
	}

	@Test
	void tableShowsRowsAndFilterNarrowsThem() throws Exception {
		DataSet data = new DataSet();
		data.add(new NodeData(new FilterSearchPanelTest.Item("root", "")));
		data.add(new NodeData(new FilterSearchPanelTest.Item("Alpha", "first")));
		data.add(new NodeData(new FilterSearchPanelTest.Item("Beta", "second")));
		data.add(new NodeData(new FilterSearchPanelTest.Item("Gamma", "third")));
		DataTreeModel model = new DataTreeModel(data, new String[] { "field=name;label=Name", "field=description" });

		SwingUtilities.invokeAndWait(() -> {
			PlainTreeTable table = new PlainTreeTable(null, model, null, true, 20, null, null, null, null);
			table.setRootVisible(false);
			table.expandAll();
			assertEquals(3, table.getRowCount());
			assertEquals("Alpha", cell(table, 0, 0));
			assertEquals("third", cell(table, 2, 1));

			ColumnRenderer2 renderer = new ColumnRenderer2(table, new ConfigStore2(), List.of(), "name", 500);
			Component view = renderer.getTreeCellRendererComponent(null, model.getRoot().getChildAt(1), false,
					false, true, 1, false);
			assertEquals("Beta", ((JLabel) ((JPanel) view).getComponent(0)).getText());

			ConfigStore2 values = new ConfigStore2();
			values.put("filter", new CompositeFilter(
					new Criterion("name", Criterion.forText("starts_with"), "G", Criterion.forPattern("string"))));
			table.handleAction(new ActionEvent2(values));
			assertTrue(model.isFiltered());
			assertEquals(1, table.getRowCount());
			assertEquals("Gamma", cell(table, 0, 0));

			table.handleCancel(new ActionEvent2(new ConfigStore2()));
			table.expandAll();
			assertEquals(3, table.getRowCount());
		});
	}
}
