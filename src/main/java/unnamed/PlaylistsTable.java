package unnamed;

import java.util.ArrayList;

/**
 * The "playlists" table of the main window: the groups of cached scene items, shown from the rows of its host. The
 * memberships of an entry are edited in a check-box {@link TreeDialog}, whose clicks a {@link TreeTableMouseListener}
 * owned by this table applies.
 */
public class PlaylistsTable extends TreeTableBase {

	private final TreeHostBase host;
	private int index = -1;

	public PlaylistsTable(TreeHostBase host, DataTreeModel model, String[] names, ConfigStore2 store, boolean flag,
			int value, ConfigStore2 firstStore, ConfigStore2 secondStore, ArrayList<ConfigStore2> stores,
			ConfigStore2 lastStore) {
		super(model, store, flag, value, firstStore, secondStore, stores, lastStore);
		this.host = host;
		String[] labels = model.getLabels();
		for (int column = 0; column < labels.length; column++) {
			if (names != null && names.length > 0 && labels[column].equals(names[0])) {
				index = column;
			}
		}
	}

	/** The column of the names (-1: none). */
	public int getIndex() {
		return index;
	}

	public TreeHostBase getHost() {
		return host;
	}

	/**
	 * The check-box dialog of a group: the scene items of the project, checked when in the group; a click in the check
	 * column puts one into the group or takes it out.
	 */
	public TreeDialog showEntries(Group2 group, AppController controller) {
		CheckNode root = new CheckNode(group, false, false);
		for (SceneObject object : controller.getSceneObjects()) {
			CacheEntry entry = new CacheEntry((Constraint2) object);
			for (CacheEntry member : group.getEntries())
				if (member.getConstraint() == object)
					entry = member;
			root.getChildren().add(new CheckNode(entry, group.getEntries().contains(entry), true));
		}
		TreeDialog dialog = new TreeDialog((java.awt.Frame) javax.swing.SwingUtilities.getWindowAncestor(this),
				new TreeRoot(root), group.getName());
		dialog.getTable().addMouseListener(new TreeTableMouseListener(this, dialog.getTable(), group, controller, dialog));
		dialog.setVisible(true);
		return dialog;
	}

	@Override
	protected Runnable getCompletionTask() {
		return () -> {
		};
	}

	@Override
	protected void prepareSelection() {
		if (Workspace.getInstance() != null) {
			Workspace.getInstance().refreshLayout();
		}
	}
}
