package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A working set of the scene: the points of a project clipped by shapes (isolate or exclude), with the items added
 * to it. The static side holds the active workspace of the program: its project (callback), context, scene map and
 * document.
 */
public class Workspace {

	private static Workspace active;

	private final Project project;
	private final Object owner;
	private final boolean temporary;
	private final String name;
	private final Map<Shape, Mode> shapes = new LinkedHashMap<>();
	private final List<Constraint2> items = new ArrayList<>();
	private Callback callback;
	private Context context;
	private ColorMap scene;
	private Document2 document;
	private boolean listening = true;

	public Workspace(Project project, Object owner, boolean temporary, String name) {
		this.project = project;
		this.owner = owner;
		this.temporary = temporary;
		this.name = name;
	}

	/** The active workspace, created empty when there is none. */
	/** The place of the workspace's map in the world: no offset. */
	public gfx.Matrix3 getPosition() {
		gfx.Matrix3 m = new gfx.Matrix3();
		m.setIdentity();
		return m;
	}

	/** The reference point of the display coordinates: the world origin. */
	public static gfx.Point32 getReference() {
		return new gfx.Point32(0, 0, 0);
	}

	public static Workspace getInstance() {
		if (active == null) {
			active = new Workspace(null, null, false, null);
		}
		return active;
	}

	public static Workspace current() {
		return getInstance();
	}

	public static Workspace instance() {
		return getInstance();
	}

	/** Makes {@code workspace} the active one, with its project, context, scene map and document. */
	public static void activate(Workspace workspace, Callback callback, Context context, ColorMap scene, Document2 document) {
		workspace.callback = callback;
		workspace.context = context;
		workspace.scene = scene;
		workspace.document = document;
		active = workspace;
	}

	/** A point of one context in the coordinates of another (the contexts keep world coordinates: a copy). */
	public static geometry.Geometry2 locate(geometry.Geometry2 point, Context from, Context to) {
		return to != null ? to.toPoint(point, true) : new geometry.Geometry2(point);
	}

	public static Callback getActive() {
		return active != null ? active.callback : null;
	}

	/** The project a scene map belongs to: the active one when the map is in the active context. */
	public static Callback getCallback(ColorMap map) {
		if (active == null || map == null) {
			return getActive();
		}
		return map.getContext() == null || map.getContext() == active.context ? active.callback : null;
	}

	public static Context getContext() {
		return active != null ? active.context : null;
	}

	public static Context getCurrentContext() {
		return getContext();
	}

	public static ColorMap getActiveScene() {
		return active != null ? active.scene : null;
	}

	public static Document2 getActiveDocument() {
		return active != null ? active.document : null;
	}

	public static Document2 activeDocument() {
		return getActiveDocument();
	}

	public Callback getCallback() {
		return callback;
	}

	/**
	 * The page of the workspace's project (or of the current site) whose folder is {@code folder}, the folder of
	 * a link in a page view (its path without the leading '/'); null if no page is there.
	 */
	public PageNode findNode(String folder) {
		Callback site = callback != null ? callback : AppContext.getInstance().getCurrentSite();
		if (site == null || site.getModel() == null || folder == null)
			return null;
		java.nio.file.Path wanted = java.nio.file.Paths.get("/" + folder).normalize();
		java.util.Deque<PageNode> pages = new java.util.ArrayDeque<>();
		if (site.getModel().getRoot() != null)
			pages.add(site.getModel().getRoot());
		while (!pages.isEmpty()) {
			PageNode page = pages.poll();
			if (page.getBaseDir() != null && page.getBaseDir().toAbsolutePath().normalize().equals(wanted))
				return page;
			for (Object child : page.getChildren()) {
				if (child instanceof PageNode childPage)
					pages.add(childPage);
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	/** An item of the workspace changed: the views that show it redraw (through the session). */
	public void notifyChanged(Object item) {
		Session session = Session.current();
		if (session != null)
			session.dispatch(ActionType.UPDATE_3DVIEW, item);
	}

	public Project getProject() {
		return project;
	}

	public boolean isTemporary() {
		return temporary;
	}

	/** Adds a clip shape: with {@link Mode#ISOLATE} only the points inside stay, with EXCLUDE they go. */
	public void addShape(Shape shape, Context context, Mode mode, float margin) {
		shapes.put(shape, mode);
	}

	public void removeShape(Shape shape) {
		shapes.remove(shape);
	}

	/** Whether a point passes every clip shape of the workspace. */
	public boolean accepts(double x, double y, double z) {
		for (Map.Entry<Shape, Mode> e : shapes.entrySet()) {
			boolean inside = e.getKey().contains(x, y, z);
			if (inside != (e.getValue() == Mode.ISOLATE)) {
				return false;
			}
		}
		return true;
	}

	/** The item selected in the tree tables (null: none). */
	private Constraint2 selectedItem;

	/** Selects an item (null clears the selection). */
	public void select(Constraint2 item) {
		selectedItem = item;
	}

	/** The tables that show the workspace's items. */
	private final List<SearchTreeTable> tables = new java.util.ArrayList<SearchTreeTable>();

	/** Registers a table that shows the workspace's items. */
	public void register(SearchTreeTable table) {
		tables.add(table);
	}

	/** The scene views that show the workspace's items. */
	private final List<AudioDevice> views = new java.util.ArrayList<AudioDevice>();

	/** Registers a scene view that shows the workspace's items. */
	public void register(AudioDevice view) {
		views.add(view);
	}

	/** Adds an item to the workspace (and to its document when it has one). */
	public void addItem(Constraint2 item) {
		items.add(item);
		if (document != null) {
			document.add(item);
		}
	}

	public List<Constraint2> getItems() {
		return items;
	}

	public boolean isListening() {
		return listening;
	}

	/** The handler the clicks in the views go to, with the tool's anchor point and what takes its value. */
	private InputHandler inputHandler;
	private gfx.Point32 anchor;
	private java.util.function.Function<Object, ResultStatus> inputCallback;

	/**
	 * Passes the clicks in the views to {@code handler} from now on; once it is complete and the input ends
	 * ({@link #stopListening}), {@code callback} gets its value. {@code anchor}: the point the input starts from,
	 * null if none.
	 */
	public void startListening(InputHandler handler, gfx.Point32 anchor,
			java.util.function.Function<Object, ResultStatus> callback) {
		this.inputHandler = handler;
		this.anchor = anchor;
		this.inputCallback = callback;
		listening = true;
	}

	/** The handler the clicks go to, null when no tool takes input. */
	public InputHandler getHandler() {
		return inputHandler;
	}

	/**
	 * Ends the input of the tool: unless {@code flush} (drop what was given), a complete handler's value goes to
	 * the tool's callback.
	 */
	public void stopListening(boolean flush) {
		InputHandler handler = inputHandler;
		java.util.function.Function<Object, ResultStatus> callback = inputCallback;
		listening = false;
		inputHandler = null;
		inputCallback = null;
		anchor = null;
		if (!flush && handler != null && callback != null && handler.isComplete())
			callback.apply(handler.getResult());
	}

	/** The point sources (scan and cloud formats) the program knows, and the one selected. */
	private static PointSource[] pointSources = new PointSource[0];
	private PointSource selectedPoint;
	private float pointSize = 1.0F;
	private Model2 model;

	/** The point sources; with {@code withEmpty}, an empty list is given as an empty array (never null). */
	public static PointSource[] getPointSources(boolean withEmpty) {
		return pointSources != null ? pointSources.clone() : withEmpty ? new PointSource[0] : null;
	}

	public static PointSource[] getPoints(boolean withEmpty) {
		return getPointSources(withEmpty);
	}

	public static void setPointSources(PointSource[] sources) {
		pointSources = sources;
	}

	public PointSource getSelectedPoint() {
		return selectedPoint;
	}

	public void setSelectedPoint(PointSource point) {
		selectedPoint = point;
	}

	/** Size of the drawn points in this workspace. */
	public float getPointSize() {
		return pointSize;
	}

	/** The scene model of the active workspace (made for its context when first asked for). */
	public static Model2 getCurrent() {
		if (active != null && active.model == null) {
			active.model = new Model2(active.context);
		}
		return active != null ? active.model : null;
	}

	public void setModel(Model2 model) {
		this.model = model;
	}

	/** The command stack of the active context (made when first asked for), or null without one. */
	public static CommandStack getCommandStack() {
		Context c = getContext();
		return c != null ? AppContext.lookup(active.scene != null ? active.scene : new ColorMap(null, 0, c, null),
				CommandStack.class) : null;
	}

	/** The frame of a project's axes: the world axes at the origin. */
	public static Axes getAxes(Callback project) {
		return new Axes();
	}

	/** Drops the clip shapes and items of the workspace. */
	public void flush() {
		shapes.clear();
		items.clear();
	}

	/** Redraws the views of the workspace (after a table changed its selection or filter). */
	public void refreshLayout() {
		Session session = Session.current();
		if (session != null) {
			session.update();
		}
	}

	/** The settings of the workspace's project (units, coordinate system). */
	private ProjectSettings projectSettings;

	public ProjectSettings getProjectSettings() {
		return projectSettings;
	}

	public ProjectSettings getSettings() {
		return projectSettings;
	}

	/** The point format offered first: the project's. */
	public PointSource getDefaultSource() {
		return projectSettings;
	}

	public void setProjectSettings(ProjectSettings settings) {
		this.projectSettings = settings;
	}

	/** The page the workspace shows, and the scene object it follows (the one last placed on a page). */
	private PageNode page;
	private SceneEntity tracked;

	/** Makes {@code page} the page the workspace shows. */
	public void activate(PageNode page) {
		this.page = page;
	}

	public PageNode getPage() {
		return page;
	}

	/** Follows {@code entity}: the scene object last placed on the workspace's page. */
	public void track(SceneEntity entity) {
		this.tracked = entity;
	}

	/** The scene object the active workspace follows; null if none. */
	public static SceneEntity getSceneEntity() {
		return active != null ? active.tracked : null;
	}

	/** The selected scene object the step panels move: the one the active workspace follows; null if none. */
	public static SceneEntity getSelectedEntity() {
		return getSceneEntity();
	}

	/** The size of the markers drawn on selected points, in pixels. */
	public double getMarkerSize() {
		return 5.0;
	}

	/** The document shown in the workspace: the active one. */
	public Document2 getDocument() {
		return getActiveDocument();
	}

	/** The model the workspace shows, as the item transfers see it (their local side). */
	private Amount currentModel;

	public Amount getCurrentModel() {
		if (currentModel == null) {
			currentModel = new Amount("workspace", name, null);
		}
		return currentModel;
	}
}
