package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The model of an open project part (a callback's model): its context, its frames (the scan stations,
 * by name) and the nodes added to it, with a modified flag.
 */
public class Model2 implements SceneObject.Model {

	private static final Map<Callback, Model2> MODELS = new LinkedHashMap<>();

	private final ContextSource context;
	private final Map<String, FrameLoader> frames = new LinkedHashMap<>();
	private final NodeSet<PageNode> nodes = new NodeSet<>();
	private boolean modified;

	public Model2(ContextSource context) {
		this.context = context;
	}

	/**
	 * @param callback the project part
	 * @param create   whether to create the model if the part has none yet
	 * @return the model of the part, or null if it has none (and {@code create} is false)
	 */
	public static synchronized Model2 find(Callback callback, boolean create) {
		if (callback == null)
			return null;
		Model2 model = MODELS.get(callback);
		if (model == null && create) {
			model = new Model2(null);
			MODELS.put(callback, model);
		}
		return model;
	}

	public ContextSource getContext() {
		return context;
	}

	/** Where the model stands: the origin of its context in the world. */
	@Override
	public gfx.Point32 getPosition() {
		return Callback.project(new gfx.Point32(), context);
	}

	/** Adds a frame (scan station) under its name. */
	public void addFrame(FrameLoader frame) {
		frames.put(frame.getName(), frame);
	}

	/** The frames of the model, in the order they were added. */
	public java.util.List<FrameLoader> getFrames() {
		return new java.util.ArrayList<>(frames.values());
	}

	/** @return the frame of the given name, or null */
	public FrameLoader findHandle(String name) {
		return name == null ? null : frames.get(name);
	}

	/** @return the frame of the given name, or null (same as {@link #findHandle(String)}) */
	public FrameLoader findAgent(String name) {
		return findHandle(name);
	}

	/** Adds a page node (a node that is not a page is not added). */
	public void addNode(Ancestor node) {
		if (node instanceof PageNode page) {
			nodes.add(page);
			modified = true;
		}
	}

	/** The page nodes of the model. */
	public NodeSet<PageNode> getNodes() {
		return nodes;
	}

	/** The root page of the model: the first page added that has no parent page, or null. */
	public PageNode getRoot() {
		PageNode[] root = { null };
		nodes.visitWhile(page -> {
			if (page.getParent() == null)
				root[0] = page;
			return root[0] == null;
		});
		return root[0];
	}

	/** The page the user works on: the page shown by the first open page view, else the root page. */
	public PageNode getSelection() {
		Session session = Session.current();
		if (session != null) {
			for (DocumentPanel panel : session.getEditors()) {
				if (panel.getNode() != null)
					return panel.getNode();
			}
		}
		return getRoot();
	}

	/** The scan sites of the model (its frames). */
	public SiteModel getSiteModel() {
		return new SiteModel(frames);
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** The tables that show the model's items. */
	private final java.util.List<SearchTreeTable> tables = new java.util.ArrayList<>();

	/** Registers a table that shows the model's items. */
	public void register(SearchTreeTable table) {
		tables.add(table);
	}
}
