package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An item of the project tree made from a record: a named point (its geometry) with note, status, link, dates and
 * free keyed values; in the details window, an item that joins two groups through its cache entries.
 */
public class TreeItem {

	private static long nextId = 1;

	private final long id;
	private final Session session;
	private final Context context;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final List<Object> entries = new ArrayList<>();
	private final List<Object> groups = new ArrayList<>();
	private String name = "";
	private String note = "";
	private String status = "";
	private Date created;
	private Date modified;
	private geometry.Geometry2 geometry;
	private Desktop2 link;
	private Document2 document;

	/** An item of no workspace. */
	public TreeItem() {
		this(null, null);
	}

	/** An item of the session's workspace {@code context}. */
	public TreeItem(Session session, Context context) {
		synchronized (TreeItem.class) {
			this.id = nextId++;
		}
		this.session = session;
		this.context = context;
	}

	/** @return the id of the item (of the project node it stands for) */
	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		setName(name, false);
	}

	/** Names the item ({@code notify}: whether the change is announced; nothing listens to a lone item). */
	public void setName(String name, boolean notify) {
		this.name = name == null ? "" : name;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getCreated() {
		return created;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public Date getModified() {
		return modified;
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
			modified = new Date();
	}

	public String getStatus() {
		return status;
	}

	/** Sets the item's position. */
	public void put(geometry.Geometry2 geometry, Object frame, boolean notify) {
		this.geometry = geometry;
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

	/** Places the item into {@code document} (under {@code path} within it; null: at its top). */
	public void put(Document2 document, String path) {
		this.document = document;
	}

	public Document2 getDocument() {
		return document;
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
