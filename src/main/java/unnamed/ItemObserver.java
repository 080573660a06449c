package unnamed;

import java.util.EventListener;

/**
 * Listens to the changes of the items of an item manager.
 */
public interface ItemObserver extends EventListener {

	/** Items were changed; the event holds them. */
	void onModified(ChangeEvent2 event);

	/** Items were added. */
	void onAdded(ChangeEvent2 event);

	/** Items were removed. */
	void onRemoved(ChangeEvent2 event);
}
