package unnamed;

import java.util.EventObject;

/**
 * An event of a {@link Task}; its data holds the task under the key "taskObject".
 */
public class TaskEvent extends EventObject {

	private final ConfigStore2 data;

	public TaskEvent(Object source, ConfigStore2 data) {
		super(source);
		this.data = data;
	}

	public ConfigStore2 getData() {
		return data;
	}
}
