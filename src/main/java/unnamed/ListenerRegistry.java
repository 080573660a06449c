package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The program-wide list of the views that follow the scene's tree and model events (a sequence dialog's properties
 * panel registers itself here).
 */
public final class ListenerRegistry {

	private static final List<Object> listeners = new CopyOnWriteArrayList<>();

	private ListenerRegistry() {
	}

	public static void register(Object listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}
}
