package unnamed;

import java.util.Map;

/**
 * The work a session begins: the opened project with the settings and options of the run.
 */
public class Task {

	private final Settings settings;
	private final Context context;
	private final Map<String, String> options;

	public Task(Settings settings, Context context, Map<String, String> options) {
		this.settings = settings;
		this.context = context;
		this.options = options;
	}

	public Settings getSettings() {
		return settings;
	}

	public Context getContext() {
		return context;
	}

	public Map<String, String> getOptions() {
		return options;
	}
}
