package unnamed;

import java.awt.LayoutManager;

import net.miginfocom.swing.MigLayout;

/**
 * Builds MigLayout managers from their layout, column and row constraints.
 */
public class BoxLayoutFactory {

	private String layout;
	private final String columns;
	private final String rows;
	private boolean flag;

	public BoxLayoutFactory(String layout, String columns, String rows) {
		this.layout = layout;
		this.columns = columns;
		this.rows = rows;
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
