package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An item of the project tree made from a record: a named point (its geometry) with note, status, link, dates and
 * free keyed values, a scene item of the document it is placed into; in the details window, an item that joins two
 * groups through its cache entries. Its row in the project's item table offers the frames of its project (a
 * {@link Globals} seen in each of them).
 */
public class TreeItem extends Globals {

	private static long nextId = 1;

	private final Map<String, Object> values = new LinkedHashMap<>();
	private final List<Object> entries = new ArrayList<>();
	private final List<Object> groups = new ArrayList<>();
	private String note = "";
	private String status = "";
	private geometry.Geometry2 geometry;
	private Desktop2 link;

	/** An item of no workspace. */
	public TreeItem() {
		this(null, null);
	}

	/** An item of the session's workspace {@code context}. */
	public TreeItem(Session session, Context context) {
		this(session, context, context != null ? context.getFileRef().getModel() : null);
	}

	private TreeItem(Session session, Context context, Model2 model) {
		super(session, model, "", model != null ? model.getFrames() : null, null);
		setContext(context);
		synchronized (TreeItem.class) {
			setNodeId(nextId++); // the id of the project node it stands for
		}
	}

	public void setNote(String note, boolean append, boolean notify) {
		this.note = append && !this.note.isEmpty() ? this.note + "\n" + note : note;
	}

	public String getNote() {
		return note;
	}

	public void setStatus(String status, boolean notify, boolean touch) {
		this.status = status;
		if (touch)
			setModified(new Date());
	}

	public String getStatus() {
		return status;
	}

	/** Sets the item's position (also its place in the scene, its anchor). */
	public void put(geometry.Geometry2 geometry, Object frame, boolean notify) {
		this.geometry = geometry;
		anchor = new gfx.Point32(geometry);
	}

	public geometry.Geometry2 getGeometry() {
		return geometry;
	}

	/** Sets the item's link. */
	public void put(Desktop2 link, boolean notify) {
		this.link = link;
	}

	public Desktop2 getLink() {
		return link;
	}

	/**
	 * Places the item into {@code document} (under {@code path} within it; null: at its top): with a workspace, as an
	 * item of its registry in the document's scene map, so that the project's tables list it.
	 */
	public void put(Document2 document, String path) {
		if (document == null)
			return;
		Context context = getContext();
		if (context != null && context.getRegistry() != null)
			context.getRegistry().addItem(this, document.getColorMap(), null, false, -1, null);
		else
			document.add(this);
	}

	public void put(String key, Object value, boolean notify) {
		values.put(key, value);
	}

	/** Clears the value of {@code key} (once it has been used). */
	public void put(String key, boolean keep) {
		if (!keep)
			values.remove(key);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public List<Object> getEntries() {
		return entries;
	}

	public List<Object> getGroups() {
		return groups;
	}
}
