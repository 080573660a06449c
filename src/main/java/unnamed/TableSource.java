package unnamed;

import java.util.List;

/**
 * What one table of the main window (MainWindow2) shows: a root row with the title of the table and one row per
 * folder (sequence) of the controller, each with the rows of its entries. The sources differ in the title and in
 * which folders they take.
 */
public abstract class TableSource implements TreeHost, TreeHostBase {

	protected final AppController controller;
	protected final String title;
	private Object table;

	protected TableSource(AppController controller, String title) {
		this.controller = controller;
		this.title = title;
	}

	/** The folders this table shows. */
	protected List<Folder> folders() {
		return controller.getFolders();
	}

	@Override
	public DataSet getRoot() {
		DataSet root = new DataSet();
		root.add(new NodeData(new EntryRow(title)));
		for (Folder folder : folders()) {
			DataSet set = new DataSet();
			set.add(new NodeData(new EntryRow(folder)));
			for (EntryBase entry : folder.getEntries())
				set.add(new NodeData(new EntryRow(entry)));
			set.setExpanded(true);
			root.add(set);
		}
		root.finish();
		return root;
	}

	@Override
	public DataSet getData() {
		return getRoot();
	}

	@Override
	public void reset() {
		controller.setSelectedItem(null);
	}

	/** The table that shows this source's rows. */
	public void setTable(Object table) {
		this.table = table;
	}

	public Object getTable() {
		return table;
	}

	/** Shows the rows again in the table. */
	public void reload() {
		if (table instanceof TreeTableBase)
			((TreeTableBase) table).load(getRoot(), true, true);
	}
}
