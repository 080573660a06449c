package unnamed;

/**
 * How a list value is edited: the whole list is replaced, or one index is selected.
 */
public enum EditMode {
	FULL_LIST, SELECT_INDEX
}
