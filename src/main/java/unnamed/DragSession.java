package unnamed;

/**
 * The drag in progress: the state of the dragged object taken when the drag began, kept in the overlay's store
 * until the overlay is reset (when the drag ends), so every step of a drag starts from the same state.
 */
public final class DragSession {

	private static final String ENTITY_KEY = "dragEntity";
	private static final String SNAPSHOT_KEY = "dragSnapshot";

	private static final DragSession instance = new DragSession();

	private DragSnapshot snapshot;
	private StepMode mode;

	private DragSession() {
	}

	public static DragSession getInstance() {
		return instance;
	}

	/**
	 * Begins or continues the drag of an object: at its first step the object's state is taken and kept in the
	 * store.
	 */
	@SuppressWarnings("unchecked")
	public void begin(StepMode mode, InputEvent event, GroupNode entity, ConfigStore2 store) {
		this.mode = mode;
		if (store != null && store.get(ENTITY_KEY) == entity && store.get(SNAPSHOT_KEY) instanceof DragSnapshot) {
			snapshot = (DragSnapshot) store.get(SNAPSHOT_KEY);
			return;
		}
		ConfigStore2 state = entity.captureState();
		DragSnapshot s = new DragSnapshot();
		s.put("vertices", state.get("baseVertices"));
		s.put("normal", state.get("baseNormal"));
		Object thickness = state.get("thickness");
		s.put("height", thickness instanceof Number ? ((Number) thickness).doubleValue() : 0.0);
		s.put("toWorld", state.get("toWorld"));
		s.put("toLocal", state.get("toLocal"));
		s.put("frame", state.get("frame"));
		s.put("frameInverse", state.get("frameInverse"));
		snapshot = s;
		if (store != null) {
			store.put(ENTITY_KEY, entity);
			store.put(SNAPSHOT_KEY, s);
		}
	}

	/** The state for a vertex drag. */
	public DragSnapshot getVertexSnapshot() {
		return snapshot;
	}

	/** The state for a face drag. */
	public ConfigStore2 getFaceState() {
		return snapshot;
	}

	public StepMode getMode() {
		return mode;
	}
}
