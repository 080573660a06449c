package unnamed;

/**
 * The edit state of a scene item shown by the tree tables ({@link Constraint2#getDetails()}): whether it is read-only.
 */
public class Details {

	private final boolean readOnly;

	public Details(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isReadOnly() {
		return readOnly;
	}
}
