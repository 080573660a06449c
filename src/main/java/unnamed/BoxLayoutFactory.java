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
	private String title;
	private String constraints;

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

	/** A copy of {@code other}'s constraints. */
	public BoxLayoutFactory(BoxLayoutFactory other) {
		this(other.layout, other.columns, other.rows);
		this.flag = other.flag;
		this.title = other.title;
	}

	/** Sets the constraints of the laid-out parts within their parent (e.g. "growx"). */
	public BoxLayoutFactory setConstraints(String constraints) {
		this.constraints = constraints;
		return this;
	}

	/** The constraints of the laid-out parts within their parent, null if none were set. */
	public String getConstraints() {
		return constraints;
	}

	/** Names the style these constraints stand for (e.g. "emphasis"). */
	public BoxLayoutFactory withTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * With the flag set, components are laid out in one flow instead of a grid ("nogrid").
	 */
	public BoxLayoutFactory setFlag(boolean flag) {
		this.flag = flag;
		return this;
	}

	/** Same as {@link #build()}. */
	public LayoutManager createLayout() {
		return build();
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
