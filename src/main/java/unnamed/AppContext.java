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

	/** Services of each context, by type. */
	private static final java.util.Map<Context, java.util.Map<Class<?>, Object>> services = new java.util.HashMap<>();

	/**
	 * The service of type {@code type} for the context of a scene map: made (with the context) when first asked
	 * for; null without a context or when the type cannot be made.
	 */
	public static synchronized <T> T lookup(ColorMap map, Class<T> type) {
		Context context = map != null ? map.getContext() : null;
		if (context == null) {
			return null;
		}
		if (type.isInstance(context)) {
			return type.cast(context);
		}
		java.util.Map<Class<?>, Object> byType = services.computeIfAbsent(context, c -> new java.util.HashMap<>());
		Object service = byType.get(type);
		if (service == null) {
			try {
				service = type.getConstructor(Context.class).newInstance(context);
			} catch (ReflectiveOperationException e) {
				return null;
			}
			byType.put(type, service);
		}
		return type.cast(service);
	}

	/** The textures of the open project that exported meshes refer to. */
	private static final java.util.List<Object> textures = new java.util.ArrayList<>();

	public static java.util.List<Object> getTextures() {
		return textures;
	}
}
