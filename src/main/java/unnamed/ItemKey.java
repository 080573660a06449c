package unnamed;

/**
 * The key of a managed {@link Item}: one per item, so that {@link AbstractItemManager#findItem} finds the item by
 * its key ({@code ==}). Shown as the item's id and name.
 */
public final class ItemKey {

	private final Item item;

	ItemKey(Item item) {
		this.item = item;
	}

	@Override
	public String toString() {
		return item.getId() + ":" + item.getName();
	}
}
