package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A scene map: one node of the tree of documents of a context. It holds its document and the maps below it, has a
 * type (a {@link SourceKind} type), the store its items are kept in, and may be reserved for a context.
 */
public class ColorMap {

	private final String name;
	private final int type;
	private Context context;
	private Document2 document;
	private Store store;
	private ColorMap parent;
	private final List<ColorMap> children = new ArrayList<>();
	private boolean modified;
	private Context reservedContext;
	private final ModelEvents events = new ModelEvents();

	public ColorMap(String name, int type, Context context, Document2 document) {
		this.name = name;
		this.type = type;
		this.context = context;
		this.document = document;
		if (document != null) {
			document.setColorMap(this);
		}
	}

	/**
	 * A new scene map with a new document named {@code name} below a map: the document goes under
	 * {@code parentDocument}, or under the map's document.
	 *
	 * @param header, session, data, color, rawTextures, skipMove not needed to make the map
	 */
	public static ColorMap create(Document2 parentDocument, ConfigStore2 header, Session session, String name,
			ConfigStore2 data, java.awt.Color color, ColorMap parent, boolean rawTextures, boolean skipMove) {
		Document2 document = new Document2(parent.getContext());
		document.setName(name, false);
		Document2 above = parentDocument != null ? parentDocument : parent.getDocument();
		if (above != null) {
			above.addChild(document, false);
		}
		return parent.addChild(new ColorMap(name, parent.getType(), parent.getContext(), document));
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public Context getContext() {
		return context;
	}

	public Document2 getDocument() {
		return document;
	}

	public Store getStore() {
		return store != null ? store : parent != null ? parent.getStore() : null;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public ColorMap getParent() {
		return parent;
	}

	/** Adds a map below this one. */
	public ColorMap addChild(ColorMap child) {
		children.add(child);
		child.parent = this;
		if (child.context == null) {
			child.context = context;
		}
		modified = true;
		return child;
	}

	/** The map below this one named {@code name}, or null; with {@code kind}, only a map of that kind. */
	public ColorMap findChild(String name, SourceKind kind) {
		for (ColorMap child : children) {
			if (child.name != null && child.name.equals(name) && (kind == null || child.type == kind.getType())) {
				return child;
			}
		}
		return null;
	}

	/**
	 * The map at {@code path} (names below this map); missing maps are created when {@code create}. Null when a
	 * map is missing and not created.
	 */
	public ColorMap resolvePath(String[] path, boolean create, boolean withDocument, boolean notify, boolean markModified) {
		ColorMap current = this;
		for (String part : path) {
			ColorMap next = current.findChild(part, null);
			if (next == null) {
				if (!create) {
					return null;
				}
				Document2 doc = null;
				if (withDocument) {
					doc = new Document2(context);
					doc.setName(part, notify);
				}
				next = current.addChild(new ColorMap(part, current.type, context, doc));
			}
			current = next;
		}
		modified |= markModified;
		return current;
	}

	/** Runs {@code action} on every item of this map's document and of the maps below. */
	public void forEachConstraint(Consumer<Constraint2> action) {
		if (document != null) {
			document.forEachConstraint(action);
		}
		for (ColorMap child : new ArrayList<>(children)) {
			child.forEachConstraint(action);
		}
	}

	/** Sets a display flag on the documents of this map and of the maps below; {@code notify} marks them changed. */
	public void applyFlag(DrawMode flag, boolean value, boolean notify) {
		if (document != null) {
			document.updateLayerFlag(flag, Boolean.valueOf(value), notify);
		}
		for (ColorMap child : new ArrayList<>(children)) {
			child.applyFlag(flag, value, notify);
		}
		modified |= notify;
	}

	/** The change events of this map. */
	public ModelEvents getEvents() {
		return events;
	}

	public ModelEvents getEventBus() {
		return events;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isReserved() {
		return reservedContext != null;
	}

	public Context getReservedContext() {
		return reservedContext;
	}

	/** Reserves the map for a context (null releases it). */
	public void setReservedContext(Context context) {
		this.reservedContext = context;
	}

	/**
	 * A map for document {@code document} below {@code parent} (none: a map of its own).
	 *
	 * @param placing, placement, context not needed to make the map
	 */
	public static ColorMap derive(ColorMap parent, boolean placing, gfx.Matrix3 placement, Context context, Document2 document) {
		ColorMap map = new ColorMap(document.getName(), parent != null ? parent.getType() : 0,
				parent != null ? parent.getContext() : context, document);
		return parent != null ? parent.addChild(map) : map;
	}
}
