package unnamed;

/** A reference from one item to another (the item its notes and settings come from). */
public class ItemReference {

	private final Object target;

	public ItemReference(Object target) {
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}
}
