package unnamed;

import javax.swing.Icon;

import org.jdesktop.swingx.JXTreeTable;

/**
 * A page of items shown as one tab of tree table: its rows, its name (the key of its table settings), the title,
 * icon and tooltip of its tab, and the Swing session it belongs to.
 */
public interface PageSource {

	/** The rows of the page (all of them, or only the current ones). */
	DataSet getDataSet(boolean all);

	/** The rows of the page as it is now (built anew when {@code refresh}). */
	DataSet getPage(boolean refresh);

	/** The name of the page: the key of its table settings. */
	String getName();

	String getTitle();

	Icon getIcon();

	String getTooltip();

	/** The table that shows the page (it is reloaded when the page changes). */
	void attachTable(JXTreeTable table);

	/** The Swing session of the page. */
	DialogRegistry getDataModel();
}
