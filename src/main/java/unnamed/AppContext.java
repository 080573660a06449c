package unnamed;

/**
 * The program's current state: the open project ({@link Callback}).
 */
public class AppContext {

	private static final AppContext instance = new AppContext();

	private Callback callback;

	/** Whether a scene map may take a load made for a context: it belongs to that context (or either has none). */
	public static boolean matches(ColorMap map, Context context) {
		return map.getContext() == null || context == null || map.getContext() == context;
	}

	/** The point sources the fits search: the models of the open projects. */
	public static java.util.List<AbstractLayout> blockingPrimitives() {
		java.util.List<AbstractLayout> layouts = new java.util.ArrayList<>();
		if (instance != null) {
			for (Callback callback : instance.getCallbacks()) {
				ProjectConfig config = callback.getProjectConfig();
				if (config != null && config.getModel() != null) {
					layouts.add(config.getModel());
				}
			}
		}
		return layouts;
	}

	/** The settings the fits are made with: the point sources they search ({@link #blockingPrimitives()}). */
	public static java.util.List<AbstractLayout> getSettings() {
		return blockingPrimitives();
	}

	public static AppContext getInstance() {
		return instance;
	}

	public static AppContext current() {
		return instance;
	}

	/** The service of a type: the open project when it is one (a {@link FileRef}); null otherwise. */
	public <T> T getService(Class<T> type) {
		return type.isInstance(callback) ? type.cast(callback) : null;
	}

	/** The program's state as a document (page, record) sees it: the current state. */
	public static AppContext of(Object document) {
		return instance;
	}

	/** The folder the program keeps its working files in: the open project's folder, else the current folder. */
	public String getWorkingDirectory() {
		return callback != null ? callback.getDirectory() : System.getProperty("user.dir");
	}

	/** The project the frame belongs to: the current one. */
	public static Callback getProject(FrameLoader frame) {
		return getInstance().getProject();
	}

	/** The current project, null before one is opened. */
	public Callback callback() {
		return callback;
	}

	public Callback getCallback() {
		return callback;
	}

	private static final FrameRegistry frameRegistry = new FrameRegistry();

	/** The frames of the open project. */
	public static FrameRegistry getFrameRegistry() {
		return frameRegistry;
	}

	/** The running program as the dockables see it: the current state (its project is {@link #getCallback()}). */
	public static AppContext getApplication() {
		return instance;
	}

	/** The project a document (record) belongs to: the current project. */
	public static Callback getCallback(Object document) {
		return instance.callback;
	}

	/** The project a tree node belongs to: the open project, when the node's tree is its registry's (or has none). */
	public static Callback findCallback(TreeNode2 node) {
		Callback callback = getInstance().getCallback();
		if (callback == null || node == null || node.getTree() == null || node.getTree().getRegistry() == null) {
			return callback;
		}
		return node.getTree().getRegistry() == callback.getRegistry() ? callback : null;
	}

	/** The open projects: the current one, or none. */
	public java.util.List<Callback> getCallbacks() {
		return callback != null ? java.util.List.of(callback) : java.util.List.of();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** The current site (project): same as {@link #getCallback()}. */
	public Callback getCurrentSite() {
		return callback;
	}

	/** Whether the page belongs to the site: the site's root page is the page or one above it. */
	public static boolean contains(Callback site, PageNode node) {
		if (site == null || node == null || site.getModel() == null)
			return false;
		PageNode root = site.getModel().getRoot();
		for (PageNode n = node; n != null; n = n.getParent()) {
			if (n == root)
				return true;
		}
		return false;
	}

	/** The site that holds the page, or null. */
	public static Callback findSite(PageNode node) {
		return contains(instance.callback, node) ? instance.callback : null;
	}

	/** Whether the open project shows scan stations of other sites: the program opens one project at a time. */
	public static boolean hasForeignStations() {
		return hasMultipleSites();
	}

	/** Whether more than one site is open: the program opens one project at a time. */
	public static boolean hasMultipleSites() {
		return false;
	}

	/** The attribute of a saved page element that holds the page's path (names from the root, '/'-separated). */
	private static final String NODE_ATTRIBUTE = "node";

	/** Writes where the page is in its site into {@code element}, for {@link #readNode(Element)}. */
	public void writeNode(org.w3c.dom.Element element, PageNode node) {
		if (node == null)
			return;
		StringBuilder path = new StringBuilder();
		for (PageNode n = node; n != null; n = n.getParent())
			path.insert(0, n.getParent() == null ? n.getName() : "/" + n.getName());
		element.setAttribute(NODE_ATTRIBUTE, path.toString());
	}

	/** The page of the current site written into {@code element} by {@link #writeNode}, or null. */
	public PageNode readNode(org.w3c.dom.Element element) {
		String path = element.getAttribute(NODE_ATTRIBUTE);
		if (callback == null || callback.getModel() == null || path.isEmpty())
			return null;
		PageNode node = callback.getModel().getRoot();
		String[] names = path.split("/");
		if (node == null || !java.util.Objects.equals(node.getName(), names[0]))
			return null;
		for (int i = 1; i < names.length && node != null; i++) {
			PageNode next = null;
			for (Object child : node.getChildren()) {
				if (child instanceof PageNode page && java.util.Objects.equals(page.getName(), names[i])) {
					next = page;
					break;
				}
			}
			node = next;
		}
		return node;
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

	/** The current project if it is a {@code type}, else null. */
	public <T> T lookup(Class<T> type) {
		Callback callback = getCallback();
		return type.isInstance(callback) ? type.cast(callback) : null;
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

	/** The current project, null before one is opened. */
	public Callback getProject() {
		return callback;
	}

	private AppController controller;

	/** The controller of the main window (MainWindow2) that the program's views follow. */
	public void setController(AppController controller) {
		this.controller = controller;
	}

	public AppController getController() {
		return controller;
	}

	/** The tables of the program's tool windows. */
	private final java.util.List<SearchTreeTable> tables = new java.util.ArrayList<>();

	/** Registers the table of a tool window. */
	public void register(SearchTreeTable table) {
		tables.add(table);
	}

	/** The value as the type, or null when it is not one. */
	public static <T> T adapt(Object value, Class<T> type) {
		return type.isInstance(value) ? type.cast(value) : null;
	}

	/**
	 * A point given in the coordinates of context {@code frame} in those of context {@code target}: through the
	 * world, when the two differ; a copy (null for null).
	 */
	public static gfx.Point32 resolve(gfx.Point32 point, Context frame, Context target) {
		if (point == null) {
			return null;
		}
		gfx.Point32 p = new gfx.Point32(point);
		if (frame != target) {
			if (frame != null) {
				frame.transformInPlace(p, true);
			}
			if (target != null) {
				target.transformInPlace(p, false);
			}
		}
		return p;
	}

	/** A direction given in the coordinates of context {@code frame} in those of context {@code target}; a copy. */
	public static gfx.Vector3 resolve(gfx.Vector3 direction, Context frame, Context target) {
		if (direction == null) {
			return null;
		}
		gfx.Vector3 v = new gfx.Vector3(direction);
		if (frame != target) {
			if (frame != null) {
				v = frame.transformVector(new org.jogamp.vecmath.Vector3f(v), true);
			}
			if (target != null) {
				v = target.transformVector(new org.jogamp.vecmath.Vector3f(v), false);
			}
		}
		return v;
	}
}
