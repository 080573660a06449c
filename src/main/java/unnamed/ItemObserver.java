package unnamed;

import java.util.EventListener;

/**
 * Listens to the changes of the items of an item manager.
 */
public interface ItemObserver extends EventListener {
}
