package unnamed;

/**
 * The editing commands of a project's scene: what they change goes into the project's item registry.
 */
public class CommandStack {

	private final Context context;

	public CommandStack(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/** The registry the commands add items and groups to. */
	public Registry getModelManager() {
		return context.getRegistry();
	}
}
