package unnamed;

/**
 * The state of an object when a drag of it started, by name: its vertices ("vertices"), the normal of its base
 * ("normal"), its height ("height") and its transforms ("toWorld", "toLocal", "frame", "frameInverse").
 */
public class DragSnapshot extends ConfigStore2<String, Object> {

	private static final long serialVersionUID = 1L;
}
