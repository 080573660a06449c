package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The quick-search bar: typing builds the OR-chain of its filter definitions and hands it to its tables, whose
 * model keeps the matching rows; clearing shows all rows again.
 */
class FilterSearchPanelTest {

	/** A tree item with a name and a description. */
	public static class Item implements Action2 {
		private final String name;
		private final String description;

		Item(String name, String description) {
			this.name = name;
			this.description = description;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		public Object getAttribute(String key, String... args) {
			return Pool.lookup(key, this);
		}
	}

	@Test
	void searchFiltersTheTableModel() throws Exception {
		DataSet data = new DataSet();
		data.add(new NodeData(new Item("root", "")));
		data.add(new NodeData(new Item("Alpha", "first")));
		data.add(new NodeData(new Item("Beta", "second")));
		data.add(new NodeData(new Item("Gamma", "the alpha ray")));
		DataTreeModel model = new DataTreeModel(data, new String[] { "field=name;label=Name", "field=description" });
		assertEquals("name", model.getColumnNames()[0]);
		assertEquals("Name", model.getLabels()[0]);
		assertEquals(3, ((DataNode) model.getRoot()).getChildCount());

		List<String> calls = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			FilterSearchPanel panel = new FilterSearchPanel(null, new String[] {
					"field=name;text=starts_with;pattern=string;label=Name",
					"field=description;text=contains_case_sensitive;pattern=string;label=Description" });
			panel.addListener(new ActionHandler() {
				@Override
				public void handleAction(ActionEvent2 event) {
					calls.add("search");
					CompositeFilter filter = (CompositeFilter) event.getValues().get("filter");
					assertNotNull(filter);
					model.apply(filter, null, false, true);
				}

				@Override
				public void handleCancel(ActionEvent2 event) {
					calls.add("clear");
					model.showRoot(null, false);
				}
			});
			panel.searchField.setText("alpha");
			panel.onTextChanged();
			// "Alpha" does not start with "alpha" (case), "the alpha ray" contains it
			assertEquals(1, ((DataNode) model.getRoot()).getChildCount());
			assertEquals("Gamma", ((DataNode) model.getRoot()).getChildAt(0).getValueAt(0));
			assertTrue(model.isFiltered());

			panel.reset();
			assertEquals(3, ((DataNode) model.getRoot()).getChildCount());
		});
		assertEquals(List.of("search", "clear"), calls);
	}
}
