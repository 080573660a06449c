package unnamed;

/**
 * A progress event: its data holds the values under the keys "source", "event", "status", "stage", "progress" and "task".
 */
public class EventInfo {

	private final ConfigStore2 data;

	public EventInfo(ConfigStore2 data) {
		this.data = data;
	}

	public ConfigStore2 getData() {
		return data;
	}
}
