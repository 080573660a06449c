package unnamed;

import java.util.EventListener;

/**
 * Follows the changes of the scene model ({@link ModelEvent}): the views and panels that show items register
 * with the session ({@link Session#addModelListener(ModelListener2)}).
 */
public interface ModelListener2 extends EventListener {

	/** The model changed; by default handed to {@link #onItemEvent(ModelEvent)}. */
	default void onEvent(ModelEvent event) {
		onItemEvent(event);
	}

	/** Same as {@link #onEvent(ModelEvent)}, for the listeners that follow the items. */
	default void onItemEvent(ModelEvent event) {
	}
}
