package unnamed;

/**
 * The rows of the main window's "History" table (MainWindow2): the controller's point groups, whose rows pop up the
 * group's menu.
 */
public class OverviewSource extends TableSource {

	public OverviewSource(AppController controller) {
		super(controller, "History");
	}

	@Override
	public DataSet getRoot() {
		DataSet root = new DataSet();
		root.add(new NodeData(new EntryRow(title)));
		for (PointGroup group : controller.getGroups())
			root.add(new NodeData(new EntryRow(group)));
		root.finish();
		return root;
	}
}
