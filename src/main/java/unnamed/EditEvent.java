package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * An edit in a sequence dialog: its values by name (e.g. the new origin of the sequence).
 */
public class EditEvent {

	private final Map<String, Object> values = new HashMap<>();

	public void setValue(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}
}
