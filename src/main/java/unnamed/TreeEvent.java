package unnamed;

/**
 * An event of the scene tree: its kind and its values by key (the changed item, its owner, ...).
 */
public class TreeEvent {

	private final EventType type;
	private final ConfigStore2<String, Object> values;

	public TreeEvent(EventType type, ConfigStore2<String, Object> values) {
		this.type = type;
		this.values = values == null ? new ConfigStore2<>() : values;
	}

	public EventType getType() {
		return type;
	}

	public ConfigStore2<String, Object> getValues() {
		return values;
	}

	/** The value under the key, or null. */
	public Object get(String key) {
		return values.get(key);
	}
}
