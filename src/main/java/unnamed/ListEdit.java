package unnamed;

/**
 * An edit of a list property: the whole list replaced ({@link EditMode#FULL_LIST}, with the new list) or one
 * index selected ({@link EditMode#SELECT_INDEX}).
 */
public class ListEdit {

	private final EditMode mode;
	private final Object value;

	public ListEdit(EditMode mode, Object value) {
		this.mode = mode;
		this.value = value;
	}

	public EditMode getMode() {
		return mode;
	}

	/** The selected index of a {@link EditMode#SELECT_INDEX} edit (-1 for any other). */
	public int getIndex() {
		return value instanceof Integer ? (Integer) value : -1;
	}
}
