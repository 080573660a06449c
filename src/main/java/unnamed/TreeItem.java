package unnamed;

/**
 * An item of the project tree, known by the id of its project node.
 */
public class TreeItem {

	/** Id of the project node the item stands for (0: none). */
	private long id;
	/** Name of the item. */
	private String name;

	public TreeItem() {
	}

	/** @return the id of the item's project node */
	public long getId() {
		return id;
	}

	/** @return the name of the item */
	public String getName() {
		return name;
	}
}
