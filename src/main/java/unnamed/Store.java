package unnamed;

/**
 * The scene store of a context: its items in a spatial index ({@link #getLoader()}), the scene map they belong to,
 * and the tuning of the index (shared by every store and kept in the game settings).
 */
public class Store extends Counter2 {

	/** Growth factor of the index cells. */
	public static float factor = 2.0F;
	/** Items a cell holds before it splits. */
	public static int firstCount = 8;
	/** Deepest split of the index. */
	public static int secondCount = 16;

	private final boolean shared;
	private final Context context;
	private final Loader loader = new Loader();
	private ColorMap colorMap;

	public Store(boolean shared, Context context) {
		this.shared = shared;
		this.context = context;
	}

	public boolean isShared() {
		return shared;
	}

	public Context getContext() {
		return context;
	}

	/** The spatial index of the store's items. */
	public Loader getLoader() {
		return loader;
	}

	public ColorMap getColorMap() {
		return colorMap;
	}

	public void setColorMap(ColorMap colorMap) {
		this.colorMap = colorMap;
	}

	/** Tells the listeners of scene map {@code map} that {@code item} (null: the map) changed. */
	public void fire(ModelEventType type, ColorMap map, boolean light, Object item) {
		if (map != null) {
			map.getEvents().fire(type, map, light, item);
		}
	}

	public void fireEvent(ModelEventType type, ColorMap map, boolean light, Object item) {
		fire(type, map, light, item);
	}

	/** Tells the listeners of scene map {@code map} that the map changed. */
	public void fireEvent(ModelEventType type, ColorMap map, boolean light) {
		fire(type, map, light, null);
	}
}
