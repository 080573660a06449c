package unnamed;

/**
 * A change of the items of a page: its values by key (the changed items, the {@link ChangeAction}, ...).
 */
public class ChangeEvent2 {

	private final ConfigStore2<String, Object> values = new ConfigStore2<>();

	public ConfigStore2<String, Object> getValues() {
		return values;
	}

	/** The value under the key, or null. */
	public Object getValue(String key) {
		return values.get(key);
	}
}
