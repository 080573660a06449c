package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * A list iterator over the keys of a list of managed items (read and remove; a key cannot be set or added).
 */
public class ItemListIterator implements ListIterator<ItemKey> {

	private final ListIterator<Item> items;

	public ItemListIterator(List<Item> items) {
		this.items = items.listIterator();
	}

	@Override
	public boolean hasNext() {
		return items.hasNext();
	}

	@Override
	public ItemKey next() {
		return items.next().getKey();
	}

	@Override
	public boolean hasPrevious() {
		return items.hasPrevious();
	}

	@Override
	public ItemKey previous() {
		return items.previous().getKey();
	}

	@Override
	public int nextIndex() {
		return items.nextIndex();
	}

	@Override
	public int previousIndex() {
		return items.previousIndex();
	}

	@Override
	public void remove() {
		items.remove();
	}

	@Override
	public void set(ItemKey key) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void add(ItemKey key) {
		throw new UnsupportedOperationException();
	}
}
