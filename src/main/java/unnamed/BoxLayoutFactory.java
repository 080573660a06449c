package unnamed;

import java.awt.LayoutManager;

import net.miginfocom.swing.MigLayout;

/**
 * Builds MigLayout managers from their layout, column and row constraints.
 */
public class BoxLayoutFactory {

	private String layout;
	private String columns;
	private String rows;
	private boolean flag;

	public BoxLayoutFactory(String layout, String columns, String rows) {
		this.layout = layout;
		this.columns = columns;
		this.rows = rows;
	}

	/** A factory whose constraints are set by withLayout/withColumns/withRows. */
	public BoxLayoutFactory() {
	}

	public BoxLayoutFactory withLayout(String layout) {
		this.layout = layout;
		return this;
	}

	public BoxLayoutFactory withColumns(String columns) {
		this.columns = columns;
		return this;
	}

	public BoxLayoutFactory withRows(String rows) {
		this.rows = rows;
		return this;
	}

	/**
	 * With the flag set, components are laid out in one flow instead of a grid ("nogrid").
	 */
	public BoxLayoutFactory setFlag(boolean flag) {
		this.flag = flag;
		return this;
	}

	/**
	 * Creates a new layout manager with the constraints.
	 */
	public LayoutManager build() {
		String layoutConstraints = this.layout == null ? "" : this.layout;
		if (this.flag) {
			layoutConstraints = layoutConstraints.isEmpty() ? "nogrid" : layoutConstraints + ",nogrid";
		}
		return new MigLayout(layoutConstraints, this.columns, this.rows);
	}
}
