package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts stored by key (the flags of the configuration scripts, {@link ScriptParser#addEntry(String, String)}).
 */
public class SimpleProperties {

	private final Map<String, String> values = new HashMap<>();

	/** The text stored under {@code key}, empty if there is none. */
	public synchronized String get(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	public synchronized void put(String key, String value) {
		values.put(key, value);
	}

	public synchronized void clear() {
		values.clear();
	}
}
