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
