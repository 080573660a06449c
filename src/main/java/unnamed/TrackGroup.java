package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The data source of one object table of the plate-detection window ({@link MainFrame3}): the inspected items of
 * the session that pass the tab's filter, as the rows of the table. It follows the session's model events (an
 * item added is tracked when it passes the filter) and hands a row selected in the table to the window's scene
 * view (it becomes the views' selection, shown in the property sheet). ItemRules searches its items for partners ({@link PlayerHost}).
 */
public class TrackGroup extends Tree implements ControllerListener, PlayerHost, ModelListener2, TreeSelectionListener {

	private final Session session;
	private final MainFrame3 frame;
	private final Predicate<InspectedItem> filter;
	private final List<InspectedItem> items = new ArrayList<InspectedItem>();
	private Registry registry;
	private SearchTreeTable table;

	public TrackGroup(Session session, MainFrame3 frame, Predicate<InspectedItem> filter) {
		super(null);
		this.session = session;
		this.frame = frame;
		this.filter = filter;
	}

	/** The registry of the context whose items the table shows. */
	public void setItems(Registry registry) {
		this.registry = registry;
	}

	/** The items of the table: those tracked that pass the filter. */
	@Override
	public List<InspectedItem> getItems() {
		return items;
	}

	/** Tracks an item that passes the filter (once). */
	private void track(InspectedItem item) {
		if (item != null && filter.test(item) && !items.contains(item)) {
			items.add(item);
			if (table != null && table.getTreeTableModel() instanceof DataTreeModel model) {
				model.setDataSet(getSnapshot());
				model.showRoot(table, true);
			}
		}
	}

	public void forEach(Consumer<InspectedItem> consumer) {
		for (InspectedItem item : new ArrayList<InspectedItem>(items))
			consumer.accept(item);
	}

	/** The rows of the table: under a blank root, one per item. */
	@Override
	public DataSet getSnapshot() {
		DataSet set = new DataSet();
		set.add(new NodeData(null));
		for (InspectedItem item : items)
			set.add(new NodeData(new Row(item)));
		set.finish();
		return set;
	}

	public void setTable(SearchTreeTable table) {
		this.table = table;
		table.addTreeSelectionListener(this);
		// the window gives the tables the session's shared selection, which the tree selection no longer follows
		table.addPropertyChangeListener("selectionModel",
				e -> ((javax.swing.ListSelectionModel) e.getNewValue()).addListSelectionListener(this::rowSelected));
	}

	/** A row selected in the shared selection: the table on show hands its item on. */
	private void rowSelected(javax.swing.event.ListSelectionEvent e) {
		if (!e.getValueIsAdjusting() && table.isShowing() && table.getSelectedRow() >= 0)
			select(table.getPathForRow(table.getSelectedRow()));
	}

	/** The items added to the model are tracked. */
	@Override
	public void onEvent(ModelEvent event) {
		if (event.getType() == ModelEventType.ITEM_ADDED && event.getItems() != null) {
			for (Object item : event.getItems()) {
				if (item instanceof InspectedItem)
					track((InspectedItem) item);
			}
		}
	}

	/** A row selected in the table is focused in the window's views. */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		select(e.getNewLeadSelectionPath());
	}

	private void select(javax.swing.tree.TreePath path) {
		DataNode node = path == null ? null : (DataNode) path.getLastPathComponent();
		if (node != null && node.getNodeData().getAction() instanceof Row row) {
			frame.focusObject(row.item); // before the selection, whose scene view then places its camera on the item
			Session.getEventSource().fire(new ViewEvent(this, ViewEventType.SELECTION_CHANGED, List.of(row.item)));
		}
	}

	/** A row of the table: the item, its columns read as its values. */
	static class Row implements Action2 {

		final InspectedItem item;

		Row(InspectedItem item) {
			this.item = item;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		@Override
		public Object dispatch(String selector, String... args) {
			if ("Name".equals(selector))
				return item.getLabelText();
			if ("type".equals(selector))
				return item.getType();
			return item.getValueText(selector);
		}

		@Override
		public String toString() {
			return item.getLabelText();
		}
	}
}
