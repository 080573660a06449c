package unnamed;

import java.util.Iterator;
import java.util.List;

/** Iterates over a list of managed items; {@link #remove} removes the last one from the list. */
public class ItemIterator implements Iterator<Item> {

	private final Iterator<Item> items;

	public ItemIterator(List<Item> items) {
		this.items = items.iterator();
	}

	@Override
	public boolean hasNext() {
		return items.hasNext();
	}

	@Override
	public Item next() {
		return items.next();
	}

	@Override
	public void remove() {
		items.remove();
	}
}
