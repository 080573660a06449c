package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the changes of the views (e.g. the selection) to the views and panels that follow them
 * ({@link Session#getEventSource()}).
 */
public class ViewEventSource {

	private final List<ViewEventListener> listeners = new CopyOnWriteArrayList<ViewEventListener>();

	public void addListener(ViewEventListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ViewEventListener listener) {
		listeners.remove(listener);
	}

	/** Tells every listener about {@code event}. */
	public void fire(ViewEvent event) {
		for (ViewEventListener listener : listeners)
			listener.viewChanged(event);
	}
}
