package unnamed;

/**
 * The program's current state: the open project ({@link Callback}).
 */
public class AppContext {

	private static final AppContext instance = new AppContext();

	private Callback callback;

	public static AppContext getInstance() {
		return instance;
	}

	public static AppContext current() {
		return instance;
	}

	/** The current project, null before one is opened. */
	public Callback callback() {
		return callback;
	}

	public Callback getCallback() {
		return callback;
	}

	/** The project a document (record) belongs to: the current project. */
	public static Callback getCallback(Object document) {
		return instance.callback;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * The project of {@code context} (a {@link FileRef}), made the current project; null without one.
	 */
	public static Object resolveProject(Context context, Settings settings, ItemStore itemRepository) {
		if (context == null || context.getFileRef() == null) {
			return null;
		}
		FileRef fileRef = context.getFileRef();
		instance.setCallback(fileRef);
		return fileRef;
	}
}
