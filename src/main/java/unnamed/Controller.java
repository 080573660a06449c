package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * The data source of the results window ({@link MainFrame}): the constraints of the registry, as the rows of the
 * results table; a row selected in the table is passed on to the listeners as a selection change.
 */
public class Controller extends Tree implements ControllerListener, TreeSelectionListener {

	private final Session session;
	private final MainFrame frame;
	private final List<ModelListener2> listeners = new ArrayList<ModelListener2>();
	private Registry registry;

	public Controller(Session session, MainFrame frame) {
		super(null);
		this.session = session;
		this.frame = frame;
	}

	public void addListener(ModelListener2 listener) {
		listeners.add(listener);
	}

	public void setRegistry(Registry registry) {
		this.registry = registry;
	}

	/** The constraints shown by the window: the items of the registry. */
	public List<Constraint2> getConstraints() {
		return registry == null ? new ArrayList<Constraint2>() : registry.getItems();
	}

	/** The rows of the table: under a blank root, one per constraint. */
	public DataSet getSnapshot() {
		DataSet set = new DataSet();
		set.add(new NodeData(null));
		for (Constraint2 item : getConstraints()) {
			set.add(new NodeData(item));
		}
		set.finish();
		return set;
	}

	public void setTable(SearchTreeTable table) {
		table.addTreeSelectionListener(this);
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		javax.swing.tree.TreePath path = e.getNewLeadSelectionPath();
		DataNode node = path == null ? null : (DataNode) path.getLastPathComponent();
		List<Object> items = new ArrayList<Object>();
		if (node != null && node.getNodeData().getAction() instanceof Constraint2) {
			items.add(node.getNodeData().getAction());
		}
		ModelEvent event = new ModelEvent(ModelEventType.SELECTION_CHANGED, this, items, false, false);
		for (ModelListener2 listener : listeners) {
			listener.onEvent(event);
		}
	}
}
