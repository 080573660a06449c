package unnamed;

/**
 * The kinds of configuration elements that name a call: a sublist column ({@code <sublist-column name="..."/>})
 * adds a column to the list assembly of the items.
 */
public enum CallNode {
	SUBLIST_COLUMN
}
