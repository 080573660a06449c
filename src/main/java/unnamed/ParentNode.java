package unnamed;

/** The item a reference frame is initialised from (its parent in the project tree). */
public class ParentNode {

	private final Object item;

	public ParentNode(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return item;
	}
}
