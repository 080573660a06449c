package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The program's service registry: registered services and listeners, the cameras and the current one, the frame
 * loaders, the callbacks (views), the active context and the view flags.
 */
public class ServiceLocator {

	private static final ServiceLocator INSTANCE = new ServiceLocator();

	private final List<Object> services = new ArrayList<>();
	private final List<Object> listeners = new ArrayList<>();
	private final List<Camera2> cameras = new ArrayList<>();
	private final Set<FrameLoader> loaders = new LinkedHashSet<>();
	private final List<Callback> callbacks = new ArrayList<>();
	private Camera2 currentCamera;
	private ContextSource activeContext;
	private boolean stepMode;
	private boolean editing;
	private boolean ready = true;

	/**
	 * Reads an item of a document stream: its type (int), its name and its node id (int).
	 *
	 * @param format, sourceName, path the format and source of the stream (one layout for all)
	 */
	public static Constraint2 readEntry(StreamSource stream, Context context, String format, String sourceName,
			java.nio.file.Path path) throws java.io.IOException {
		int type = stream.readInt();
		String name = stream.readUTF();
		int nodeId = stream.readInt();
		Constraint2 item = new Constraint2(context);
		item.type = type;
		item.setName(name, false);
		item.setNodeId(nodeId);
		return item;
	}

	public static ServiceLocator getInstance() {
		return INSTANCE;
	}

	public static ServiceLocator instance() {
		return INSTANCE;
	}

	public static ServiceLocator services() {
		return INSTANCE;
	}

	/** Registers a service (or a listener of the registry). */
	public void register(Object service) {
		if (!services.contains(service))
			services.add(service);
	}

	public void addListener(Object listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public List<Object> getListeners() {
		return listeners;
	}

	/** The registered services of a type. */
	public <T> List<T> getAll(Class<T> type) {
		List<T> all = new ArrayList<>();
		for (Object service : services)
			if (type.isInstance(service))
				all.add(type.cast(service));
		return all;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public List<Camera2> getCameras() {
		return cameras;
	}

	public void addCamera(Camera2 camera) {
		cameras.add(camera);
		if (currentCamera == null)
			currentCamera = camera;
	}

	public Camera2 getCurrentCamera() {
		return currentCamera;
	}

	public Camera2 getCamera() {
		return currentCamera;
	}

	public void setCurrentCamera(Camera2 camera) {
		this.currentCamera = camera;
	}

	/** The frame loaders, or only the loaded ones. */
	public Set<FrameLoader> getLoaders(boolean loadedOnly) {
		return new LinkedHashSet<>(loaders);
	}

	/** The callbacks (views), or only the active ones. */
	public List<Callback> getCallbacks(boolean activeOnly) {
		if (!activeOnly)
			return callbacks;
		List<Callback> active = new ArrayList<>();
		for (Callback callback : callbacks)
			if (callback.isActive())
				active.add(callback);
		return active;
	}

	public ContextSource getActiveContext() {
		return activeContext;
	}

	public void setActiveContext(ContextSource activeContext) {
		this.activeContext = activeContext;
	}

	/** The editing flag (true) or the step-mode flag (false). */
	public boolean getFlag(boolean which) {
		return which ? editing : stepMode;
	}

	public void setFlag(boolean which, boolean value) {
		if (which)
			editing = value;
		else
			stepMode = value;
	}

	/**
	 * The transform from the coordinates of the project's model ({@code callback}) into those of {@code context}.
	 */
	public gfx.Matrix3 convert(Callback callback, ContextSource context) {
		gfx.Matrix3 m = callback == null ? MatrixMath.identityMatrix() : callback.getMatrix(false);
		if (context == null || !context.isTransformed())
			return m;
		gfx.Matrix3 local = context.getLocalMatrix(false);
		local.mul(m);
		return local;
	}

	/** The point of context {@code from} in the coordinates of context {@code to} (null: the world). */
	public static gfx.Point32 wrapPoint(gfx.Point32 point, ContextSource from, ContextSource to) {
		if (point == null)
			return null;
		gfx.Point32 p = new gfx.Point32(point);
		if (from != null && from.isTransformed())
			from.getWorldMatrix(false).transform(p);
		if (to != null && to.isTransformed())
			to.getLocalMatrix(false).transform(p);
		return p;
	}

	/**
	 * A frame's world point in the coordinates of {@code context}; the frame's viewing direction does not move
	 * the point.
	 */
	public static gfx.Point32 wrapPoint(gfx.Point32 point, gfx.Vector3 direction, ContextSource context) {
		return wrapPoint(point, (ContextSource) null, context);
	}

	/** The project an item belongs to: a frame's own project, else the open project. */
	public static Callback wrap(Object item) {
		if (item instanceof FrameLoader frame)
			return frame.getCallback();
		return AppContext.getInstance().getCallback();
	}
}
