package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The point table of the route window. One row is selected at a time.
 */
public class SampleTable extends JTable {

	private static final long serialVersionUID = 1L;

	final RouteWindow owner;

	public SampleTable(RouteWindow owner, TableModel model) {
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}
}
