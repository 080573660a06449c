package unnamed;

/**
 * The rows of the main window's "Playlists" table (MainWindow2): the group rows of the timeline's sections, each with
 * the scene items put into it.
 */
public class PlaylistSource extends TableSource {

	public PlaylistSource(AppController controller) {
		super(controller, "Playlists");
	}

	@Override
	public DataSet getRoot() {
		DataSet root = new DataSet();
		root.add(new NodeData(new EntryRow(title)));
		for (RootItem section : controller.getSections())
			for (RootItem group : section.getChildren()) {
				DataSet set = new DataSet();
				set.add(new NodeData(new EntryRow(group)));
				for (CacheEntry entry : ((Group2) group).getEntries())
					set.add(new NodeData(new EntryRow(entry)));
				set.setExpanded(true);
				root.add(set);
			}
		root.finish();
		return root;
	}
}
