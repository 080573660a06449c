package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The item registry of a project: its top-level documents by {@link SourceKind} (the default document takes
 * the items added without a map), every item added through it, and the record (database row) it is tied to.
 */
public class Registry extends Model2 {

	private static Registry instance;

	private final Context context;
	private final int id;
	private final String name;
	private final Path folder;
	private final Document2 defaultDocument;
	private final Map<SourceKind, Document2> documents = new EnumMap<>(SourceKind.class);
	private final List<Constraint2> items = new ArrayList<>();
	private Store store;
	private Constraint2 selected;
	private Document record;
	private boolean enabled = true;

	private Tree tree;

	public Registry(Context context, int id, String name, Path folder) {
		super(context);
		this.context = context;
		this.id = id;
		this.name = name;
		this.folder = folder;
		this.defaultDocument = new Document2(context);
		defaultDocument.setName(name, false);
		new ColorMap(name, 0, context, defaultDocument);
		instance = this;
	}

	/** The registry last created (the open project's). */
	public static Registry getInstance() {
		return instance;
	}

	/** The tree of scene nodes of this registry, made when first asked for. */
	public Tree getTree() {
		if (tree == null) {
			tree = new Tree(this);
		}
		return tree;
	}

	@Override
	public Context getContext() {
		return context;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** The project's folder, as text. */
	public String getPath() {
		return folder != null ? folder.toString() : null;
	}

	public Document2 getDefaultDocument() {
		return defaultDocument;
	}

	public Document2 getDocument() {
		return defaultDocument;
	}

	/**
	 * Begins a new top-level scene map of this registry: named {@code key}, its document named {@code label};
	 * {@code id} 0 makes a new map, and {@code options} give its type ("type").
	 */
	public MapBuilder createMap(String key, String label, long id, ConfigStore2 options) {
		return new MapBuilder(key, label, options);
	}

	/** Makes a scene map begun with {@link #createMap}. */
	public class MapBuilder {

		private final String key;
		private final String label;
		private final ConfigStore2 options;

		MapBuilder(String key, String label, ConfigStore2 options) {
			this.key = key;
			this.label = label;
			this.options = options;
		}

		private ColorMap map;

		/** The map with its document, its items kept in the registry's store. */
		public ColorMap build() {
			Document2 doc = new Document2(context);
			doc.setName(label, false);
			Object type = options != null ? options.get("type") : null;
			map = new ColorMap(key, type instanceof Integer ? (Integer) type : 0, context, doc);
			map.setStore(getStore());
			return map;
		}

		/** Makes the map built last the active scene of the workspace (with its document). */
		public void activate() {
			if (map != null)
				Workspace.activate(Workspace.getInstance(), Workspace.getActive(), context, map, map.getDocument());
		}
	}

	/** The default document; null when {@code orNull} and it holds nothing yet. */
	public Document2 getDocument(boolean orNull) {
		return orNull && defaultDocument.constraintCount() == 0 ? null : defaultDocument;
	}

	/** The top-level document of a kind, created when first asked for. */
	public Document2 getDocument(SourceKind kind) {
		return documents.computeIfAbsent(kind, k -> {
			Document2 doc = new Document2(context);
			doc.setName(k.getLabel(), false);
			new ColorMap(k.getKey(), k.getType(), context, doc);
			return doc;
		});
	}

	/** The top-level documents made so far, by kind. */
	public Map<SourceKind, Document2> getSources() {
		return java.util.Collections.unmodifiableMap(documents);
	}

	/** The document with the given id among the project's documents, or null. */
	public Document2 findItem(long id) {
		Document2 found = defaultDocument.findById(id);
		for (Document2 doc : documents.values()) {
			if (found == null) {
				found = doc.findById(id);
			}
		}
		return found;
	}

	public Store getStore() {
		if (store == null) {
			store = new Store(false, context);
		}
		return store;
	}

	/**
	 * Adds an item to the document of {@code map} (the default document without a map), with the given options;
	 * {@code select} makes it the store's selected item. {@code index} is its place in the document (-1: last).
	 */
	public void addItem(Constraint2 item, ColorMap map, CreateOptions options, boolean select, int index, File source) {
		Document2 doc = map != null && map.getDocument() != null ? map.getDocument() : defaultDocument;
		doc.add(item);
		if (doc.getDocumentRoot() != defaultDocument) // the project's document holds the documents of all its items
			defaultDocument.addChild(doc.getDocumentRoot(), false);
		if (options != null) {
			item.hidden = options.isHidden();
			item.locked = options.isLocked();
			item.fixed = options.isFixed();
		}
		if (item.getContext() == null) {
			item.setContext(context);
		}
		items.add(item);
		if (select) {
			selected = item;
		}
	}

	/**
	 * Inserts a document below scene map {@code parent}: a new map named after the document, holding it;
	 * {@code notify} tells the parent's listeners.
	 */
	public ColorMap insert(Document2 document, ColorMap parent, boolean notify) {
		ColorMap map = new ColorMap(document.getName(), parent != null ? parent.getType() : 0, context, document);
		if (parent != null) {
			parent.addChild(map);
			if (notify) {
				parent.getEvents().fire(ModelEventType.STRUCTURE_MODIFIED, parent, false, document);
			}
		}
		return map;
	}

	/** Adds a group like an item ({@link #addItem}). */
	public void addGroup(ModelGroup group, ColorMap map, CreateOptions options, boolean select, int index, File source) {
		addItem(group, map, options, select, index, source);
	}

	/** Removes an item from the registry and its document. */
	public boolean remove(Constraint2 item) {
		if (item.getDocument() != null) {
			item.getDocument().remove(item);
		}
		return items.remove(item);
	}

	/** The item last added with {@code select}. */
	public Constraint2 getSelected() {
		return selected;
	}

	public List<Constraint2> getItems() {
		return items;
	}

	public int size() {
		return items.size();
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The record the registry is tied to; with {@code load}, null when it has none. */
	public Document getRecord(boolean load) {
		return record;
	}

	public void setRecord(Document record, boolean notify) {
		this.record = record;
	}
}
