/*
 * Declares callbacks for inserted, removed and updated items and entries, plus moved entries,
 * extending the ItemObserver contract.
 */
package unnamed;

public interface SelectionListener extends ItemObserver {
	// Item changes
	void insertItem(ItemChangeEvent event);
	void removeItem(ItemChangeEvent event);
	void updateItem(ItemChangeEvent event);

	// Entry changes
	void insertEntry(ChangeEvent2 event);
	void removeEntry(ChangeEvent2 event);
	void updateEntry(ChangeEvent2 event);
	/**
	 * Only entries, not items, get a move callback.
	 */
	void moveEntry(ChangeEvent2 event);
}
