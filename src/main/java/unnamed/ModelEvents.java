package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * The change events of a scene map ({@link ColorMap#getEvents()}): listeners get the kind of change and the item
 * it concerns (null for the map as a whole).
 */
public class ModelEvents {

	private final List<BiConsumer<ModelEventType, Object>> listeners = new CopyOnWriteArrayList<>();
	private ModelEventType last;

	public void addListener(BiConsumer<ModelEventType, Object> listener) {
		listeners.add(listener);
	}

	public void removeListener(BiConsumer<ModelEventType, Object> listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that {@code item} of {@code map} changed ({@code light}: only its look). */
	public void fire(ModelEventType type, ColorMap map, boolean light, Object item) {
		last = type;
		for (BiConsumer<ModelEventType, Object> l : listeners) {
			l.accept(type, item != null ? item : map);
		}
	}

	/** Tells the listeners that {@code map} as a whole changed. */
	public void post(ModelEventType type, ColorMap map, boolean light) {
		fire(type, map, light, null);
	}

	/** The kind of the last event fired, or null. */
	public ModelEventType getLast() {
		return last;
	}
}
