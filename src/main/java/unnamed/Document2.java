package unnamed;

import java.awt.Color;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import gfx.Matrix3;
import gfx.Point3;
import gfx.Point32;
import gfx.Point33;
import gfx.PointRef;
import gfx.Transform;
import gfx.Vector3;

import org.jogamp.java3d.Canvas3D;

/**
 * A document of the scene model: a named, dated node of the document tree that holds its scene items
 * ({@link Constraint2}) and its sub-documents, with the header of the file it was read from, the loader that read
 * it, its display state and the flags the document views read.
 */
public class Document2 extends SceneEntity {

	/** Whether the node is at the top of its tree: it has no parent above its parent. */
	public static boolean isTopLevel(LinkNode node) {
		return node.getParent() == null || node.getParent().getParent() == null;
	}


	/** Free properties of a document shown in its properties panel. */
	public static class Properties {

		private String matrixText;

		public String getMatrixText() {
			return matrixText;
		}

		public void setMatrixText(String matrixText) {
			this.matrixText = matrixText;
		}
	}

	private Context context;
	private IdGenerator idGenerator;
	private String name;
	private String title;
	private String description;
	private String summary;
	private String content;
	private String status = "";
	private String validationState;
	private Date created;
	private Date modified;
	private Date lastModified;
	private Date fileDate;
	private ModelHeader header;
	private Loader loader;
	private ColorMap colorMap;
	private Desktop2 desktop;
	private Path path;
	private long id;
	private Color color;
	private Document2 parent;
	private final List<Constraint2> items = new ArrayList<>();
	private final List<Document2> children = new ArrayList<>();
	private final Map<String, String> fields = new HashMap<>();
	private final Set<Integer> flags = new HashSet<>();
	private final Properties properties = new Properties();
	private Boolean drawn = Boolean.TRUE;
	private Boolean drawnInMap = Boolean.TRUE;
	private Boolean drawnIn3D = Boolean.TRUE;
	private Boolean showName = Boolean.TRUE;
	private Boolean selectedMode = Boolean.FALSE;
	private boolean enabled = true;
	private boolean hidden;
	private boolean selected;
	private boolean ignored;
	private boolean removed;
	private boolean skipped;
	private boolean kept = true;
	private boolean deferred;
	private boolean tracked = true;
	private boolean processed;
	private boolean dirty;
	private DocumentCategory category;
	private Camera2 camera;
	private PathHolder hyperlink;
	private final Map<String, Object> settings = new HashMap<>();

	/** A document outside any project. */
	public Document2() {
	}

	/**
	 * Reads a node header of a document stream ({@link ModelWriter}): id, path, parent id ({@link Integer#MIN_VALUE}:
	 * none, then no parent key) and title.
	 *
	 * @param format, sourceName the format and source of the stream (one layout for all)
	 */
	public static ConfigStore2 readNodeHeader(StreamSource stream, String format, String sourceName)
			throws java.io.IOException {
		ConfigStore2<String, Object> header = new ConfigStore2<>();
		header.put("id", stream.readInt());
		header.put("path", stream.readUTF());
		int parent = stream.readInt();
		if (parent != Integer.MIN_VALUE) {
			header.put("parentId", parent);
		}
		header.put("title", stream.readUTF());
		return header;
	}

	/**
	 * Reads a document of the legacy layout (after its two marker texts): its name, the count of its items and the
	 * items ({@link ServiceLocator#readEntry}), each turned by the rotation; the document goes under the parent.
	 *
	 * @param name           the document's name (null: the name in the stream)
	 * @param rotation       the rotation of the items (null: none)
	 * @param processedCount counts the items read
	 * @param errorCount     counts the items that could not be read
	 * @param data, color, rawTextures, skipMove, standalone, headerPath, options, archive, files, reporter, source,
	 *                       perf, typeCounts, counter not needed by the legacy layout
	 */
	public static Document2 read(StreamSource stream, String format, String sourceName, Document2 parent, String name,
			ConfigStore2 data, Color color, ColorMap map, boolean rawTextures, boolean skipMove, boolean standalone,
			Path headerPath, org.jogamp.vecmath.Matrix3d rotation, CreateOptions options, java.io.File archive,
			Map<String, List<FileEntry>> files, ErrorReporter reporter, Object source, long[] perf,
			ConfigStore2 typeCounts, java.util.concurrent.atomic.AtomicInteger processedCount,
			java.util.concurrent.atomic.AtomicInteger errorCount, Counter2 counter) throws java.io.IOException {
		Document2 document = new Document2(map != null ? map.getContext() : null);
		String stored = stream.readUTF();
		document.setName(name != null ? name : stored, false);
		if (parent != null) {
			parent.addChild(document, false);
		}
		int count = stream.readInt();
		for (int i = 0; i < count; i++) {
			Constraint2 item = ServiceLocator.readEntry(stream, document.getContext(), format, sourceName, headerPath);
			if (!item.isValid()) {
				errorCount.incrementAndGet();
				continue;
			}
			if (rotation != null) {
				item.transform(rotation);
			}
			document.add(item);
			processedCount.incrementAndGet();
		}
		return document;
	}

	public Document2(Context context) {
		this.context = context;
	}

	/** A document of the project the session has open. */
	public Document2(Session session) {
		this.context = session != null && session.getTask() != null ? session.getTask().getContext() : null;
	}

	/** A document whose items take their ids from {@code idGenerator}. */
	public Document2(IdGenerator idGenerator) {
		this.idGenerator = idGenerator;
	}

	/** A document read from file {@code path}, of a category. */
	public static Document2 create(Path path, DocumentCategory category) {
		Document2 doc = new Document2();
		doc.setPath(path);
		doc.setName(path.getFileName().toString(), false);
		doc.category = category;
		doc.header = new ModelHeader();
		doc.header.category = category;
		return doc;
	}

	/** The file entry of a document to be written to {@code path}: a document of the kind of source, in a context. */
	public static Document2 create(Path path, SourceKind kind, Context context) {
		Document2 doc = new Document2();
		doc.setPath(path);
		doc.setName(path.getFileName().toString(), false);
		doc.setSourceType(kind);
		doc.context = context;
		return doc;
	}

	private String createdBy;
	private String modifiedBy;
	private java.nio.charset.Charset encoding;

	/** The entry's category from the kind of source it was saved as (NULL for a kind without a category). */
	public void setSourceType(SourceKind kind) {
		category = java.util.Arrays.stream(DocumentCategory.values()).filter(c -> c.name().equals(kind.name()))
				.findFirst().orElse(DocumentCategory.NULL);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The user who created the entry's file. */
	public void setCreatedBy(String user) {
		this.createdBy = user;
	}

	/** The user who changed the entry's file last. */
	public void setModifiedBy(String user) {
		this.modifiedBy = user;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	/** The character set the entry's file is written in. */
	public void setEncoding(java.nio.charset.Charset encoding) {
		this.encoding = encoding;
	}

	public java.nio.charset.Charset getEncoding() {
		return encoding != null ? encoding : java.nio.charset.StandardCharsets.UTF_8;
	}

	/** The SHA-256 of the entry's file in hexadecimal; empty when the file cannot be read. */
	public String getChecksum() {
		try {
			return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256")
					.digest(java.nio.file.Files.readAllBytes(path)));
		} catch (java.io.IOException | java.security.NoSuchAlgorithmException | RuntimeException e) {
			return "";
		}
	}

	/** Deletes the entry's file; true if it was there and is gone. */
	public boolean delete() {
		try {
			return path != null && java.nio.file.Files.deleteIfExists(path);
		} catch (java.io.IOException e) {
			Log.logger.error(Log.describe(e));
			return false;
		}
	}

	/** The document of the entry (the entry itself is the document's record). */
	public Document2 getDocument(boolean load) {
		return this;
	}

	/**
	 * A subscription entry read back from a line of the subscriptions report (as {@link #toLine} writes it with a tab
	 * gap: name, title, path); null when the line has no path.
	 */
	public static Document2 parse(String line, Camera2 camera) {
		String[] fields = line.split("\t");
		if (fields.length < 3 || fields[2].isEmpty() || "null".equals(fields[2])) {
			return null;
		}
		Document2 doc = create(java.nio.file.Paths.get(fields[2]), DocumentCategory.Subscriptions);
		doc.setName(fields[0], false);
		doc.setCamera(camera);
		return doc;
	}

	// the subscription side: the entry's state against the loaded model, its validation state, its runtime item

	private DocumentState state = DocumentState.UNDEFINED;
	private DocumentState remoteState = DocumentState.UNDEFINED;
	private PendingState pendingState;
	private Amount runtimeItem;

	/** The state of the entry's file against what the program has loaded. */
	public DocumentState getState() {
		return state;
	}

	/** The state of the file ({@code remote}: as the remote side last reported it). */
	public DocumentState getState(boolean remote) {
		return remote ? remoteState : state;
	}

	public void setState(DocumentState state) {
		this.state = state;
	}

	/** Marks the entry (its file is gone, ...) and tells the entry's views. */
	public void markState(DocumentState state) {
		this.state = state;
		this.dirty = true;
	}

	public void setRemoteState(DocumentState state) {
		this.remoteState = state;
	}

	/** Where the entry stands in the validation workflow; null when it was not sent to validation. */
	public PendingState getPendingState() {
		return pendingState;
	}

	public void setPendingState(PendingState pendingState) {
		this.pendingState = pendingState;
	}

	/** The item the entry's file was loaded into; null when it was not loaded ({@code create}: made then). */
	public Amount getRuntimeItem(boolean create) {
		if (runtimeItem == null && create && path != null) {
			runtimeItem = Amount.create(path.getParent(), path);
		}
		return runtimeItem;
	}

	/** The detection context of the entry's loaded item; null when it was not loaded ({@code create}: loaded then). */
	public DetectionContext resolveHandle(boolean create) {
		Amount item = getRuntimeItem(create);
		return item == null ? null : item.getDetectionContext();
	}

	/** Marks the entry as processed (its file loaded as it is now) or not. */
	public void setProcessed(boolean processed) {
		this.processed = processed;
		this.dirty = false;
	}

	/** What the user asked for the entry: ignore it, or update it when it is selected (else nothing known). */
	public ItemAction getAction() {
		return ignored ? ItemAction.IGNORE : selected ? ItemAction.UPDATE : ItemAction.UNKNOWN;
	}

	/** Where the entry's file is, as text. */
	public String getLocation() {
		return getPathString();
	}

	/** The owner (user name) of the entry's file; null when it cannot be read. */
	public String getOwner() {
		try {
			return path == null ? null : java.nio.file.Files.getOwner(path).getName();
		} catch (java.io.IOException | UnsupportedOperationException e) {
			return null;
		}
	}

	/** The scene map of the entry's loaded document ({@code remote}: of the remote side, which is not kept here). */
	public ColorMap getColorMap(boolean remote) {
		return remote ? null : getColorMap();
	}

	private ResultCode result = ResultCode.NONE;
	private SourceKind resultSource;

	/** Sets the result shown for the document and the kind of source it came from. */
	public void setResult(ResultCode result, SourceKind source) {
		this.result = result;
		this.resultSource = source;
	}

	public ResultCode getResult() {
		return result;
	}

	/** Tells the document's listeners that it changed ({@code deep}: its sub-documents too). */
	public void fireEvent(ModelEventType type, boolean deep) {
		dirty = true;
		if (deep) {
			forEachSubDocument(d -> d.fireEvent(type, true));
		}
	}

	/** A short text of the entry for the log: its state, validation state and file date. */
	public String getDetails() {
		return state + " / " + pendingState + " / " + getFileDate(false);
	}

	public DocumentCategory getCategory() {
		return category;
	}

	public Camera2 getCamera() {
		return camera;
	}

	public void setCamera(Camera2 camera) {
		this.camera = camera;
	}

	/** The value of a setting of the document (file path, title), or null. */
	public Object getSetting(SettingKey key) {
		if (SettingKey.FILE_PATH.equals(key)) {
			return path;
		}
		if (SettingKey.TITLE.equals(key)) {
			return getTitle();
		}
		return settings.get(key.getName());
	}

	public String getSettingText(SettingKey key) {
		Object value = getSetting(key);
		return value != null ? value.toString() : "";
	}

	/** Whether the document has no change since it was read or saved. */
	public boolean isClean() {
		return !dirty;
	}

	public Context getContext() {
		return context;
	}

	public IdGenerator getIdGenerator() {
		return idGenerator;
	}

	/** Adds a scene item to this document. */
	public void add(Constraint2 item) {
		items.add(item);
		item.setDocument(this);
		dirty = true;
	}

	/** Removes a scene item from this document. */
	public boolean remove(Constraint2 item) {
		dirty = true;
		return items.remove(item);
	}

	/** Adds a sub-document. */
	public void addChild(Document2 child, boolean notify) {
		children.add(child);
		child.parent = this;
		dirty = true;
	}

	public Document2 getParent() {
		return parent;
	}

	/** The top document this one is part of (itself at the top). */
	public Document2 getDocumentRoot() {
		return parent != null ? parent.getDocumentRoot() : this;
	}

	/** The style the document gives the items made in it: its colour ({@code inherit}: its parent's if it has none). */
	public Color createSpec(boolean inherit) {
		return color == null && inherit && parent != null ? parent.createSpec(true) : color;
	}

	public int constraintCount() {
		return items.size();
	}

	/** The first scene item of this document, or null. */
	public Constraint2 getConstraint() {
		return items.isEmpty() ? null : items.get(0);
	}

	public void forEachConstraint(Consumer<Constraint2> action) {
		new ArrayList<>(items).forEach(action);
	}

	public void forEachSubDocument(Consumer<Document2> action) {
		new ArrayList<>(children).forEach(action);
	}

	/**
	 * The items the document lists under the given key: its child items under {@link Tree#childKey}; it keeps no
	 * other lists.
	 */
	public List<Constraint2> getConstraints(String key) {
		return Tree.childKey.equals(key) ? new ArrayList<>(items) : new ArrayList<>();
	}

	/** The document with the given id: this one or one below it, or null. */
	public Document2 findById(long id) {
		if (this.id == id) {
			return this;
		}
		for (Document2 child : children) {
			Document2 found = child.findById(id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The top document this one is part of (itself at the top). */
	@Override
	public Ancestor findRootLink() {
		return parent != null ? parent.findRootLink() : this;
	}

	/** Sets a property of the document (null removes it). */
	public void setAttribute(PropertyKind kind, Object value) {
		if (value == null) {
			settings.remove(kind.name());
		} else {
			settings.put(kind.name(), value);
		}
		dirty = true;
	}

	/** The named attributes of the document: its fields, then its settings. */
	public Attributes getAttributes() {
		return new Attributes();
	}

	/** Read access to the document's named attributes by name. */
	public class Attributes {

		/** The value of the attribute, or null. */
		public Object get(String name) {
			Object value = fields.get(name);
			return value != null ? value : settings.get(name);
		}

		/** The value of the attribute as text, "" when it has none. */
		public String getText(String name) {
			Object value = get(name);
			return value != null ? value.toString() : "";
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name, boolean notify) {
		this.name = name;
		setLabel(name);
		dirty |= notify;
	}

	public String getTitle() {
		return title != null ? title : name;
	}

	public void setTitle(String title, boolean notify) {
		this.title = title;
		dirty |= notify;
	}

	public String getDescription() {
		return description;
	}

	public String getSummary() {
		return summary;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}

	/** The status text of the document (where it stands in the validation workflow, as saved). */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getValidationState() {
		return validationState;
	}

	/** The value of a named field of the document, or null. */
	public String getFieldValue(String field) {
		return fields.get(field);
	}

	/** The text of a named field of the document: its value, or an empty text. */
	public String getFieldText(String field) {
		String value = fields.get(field);
		return value != null ? value : "";
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		setModified(modified, true);
	}

	public void setModified(Date modified, boolean notify) {
		this.modified = modified;
		this.lastModified = modified;
		dirty |= notify;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified, boolean notify) {
		this.lastModified = lastModified;
		dirty |= notify;
	}

	/** The date of the document's file: the file's own date, or when {@code orModified} the last change. */
	public Date getFileDate(boolean orModified) {
		if (fileDate == null && path != null && path.toFile().exists()) {
			fileDate = new Date(path.toFile().lastModified());
		}
		return fileDate != null || !orModified ? fileDate : lastModified;
	}

	public ModelHeader getHeader() {
		return header;
	}

	public void setHeader(ModelHeader header) {
		this.header = header;
	}

	public Loader getLoader() {
		return loader;
	}

	public void setLoader(Loader loader) {
		this.loader = loader;
	}

	public ColorMap getColorMap() {
		return colorMap;
	}

	public void setColorMap(ColorMap colorMap) {
		this.colorMap = colorMap;
	}

	/** The items of the document as the scene map they are registered in. */
	public ColorMap getItems() {
		return colorMap;
	}

	public Desktop2 getDesktop() {
		return desktop;
	}

	public void setDesktop(Desktop2 desktop, boolean notify) {
		this.desktop = desktop;
		dirty |= notify;
	}

	public Properties getProperties() {
		return properties;
	}

	public Path getPath() {
		return path;
	}

	public void setPath(Path path) {
		this.path = path;
	}

	public String getPathString() {
		return path != null ? path.toString() : null;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public boolean hasFlag(int flag) {
		return flags.contains(flag);
	}

	public void setFlag(int flag, boolean set) {
		if (set) {
			flags.add(flag);
		} else {
			flags.remove(flag);
		}
	}

	/** Whether any item of the document is not valid. */
	public boolean hasProblems() {
		for (Constraint2 item : items) {
			if (!item.isValid()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isDrawn() {
		return Boolean.TRUE.equals(drawn);
	}

	@Override
	public boolean isDrawnInMap() {
		return Boolean.TRUE.equals(drawnInMap);
	}

	@Override
	public boolean isDrawnIn3D() {
		return Boolean.TRUE.equals(drawnIn3D);
	}

	/** Whether the document is drawn in the view: in 3D in a 3D view, on the map in a top view. */
	public boolean isDrawnIn(AudioDevice view) {
		switch (view.getViewMode()) {
		case VIEW3D:
			return isDrawnIn3D();
		case TOP_VIEW:
			return isDrawnInMap();
		default:
			return isDrawn();
		}
	}

	public Boolean isShowName() {
		return showName;
	}

	@Override
	public boolean isSelectedMode() {
		return Boolean.TRUE.equals(selectedMode);
	}

	/** Sets how the document is shown: drawn at all, in the map, in 3D, with its name, in selected mode. */
	public void setDisplayState(Boolean drawn, Boolean drawnInMap, Boolean drawnIn3D, Boolean showName, Boolean selectedMode,
			boolean notify) {
		this.drawn = drawn;
		this.drawnInMap = drawnInMap;
		this.drawnIn3D = drawnIn3D;
		this.showName = showName;
		this.selectedMode = selectedMode;
		dirty |= notify;
	}

	/** Sets one display flag of the document (drawn, drawn in the map, drawn in 3D); {@code notify} marks it changed. */
	public void updateLayerFlag(DrawMode flag, Boolean value, boolean notify) {
		switch (flag) {
		case DRAWN:
			drawn = value;
			break;
		case DRAWN_IN_MAP:
			drawnInMap = value;
			break;
		case DRAWN_IN_3D:
			drawnIn3D = value;
			break;
		default:
			return;
		}
		dirty |= notify;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isIgnored() {
		return ignored;
	}

	public void setIgnored(boolean ignored) {
		this.ignored = ignored;
	}

	public boolean isRemoved() {
		return removed;
	}

	/** Whether the document may be removed: it is not removed yet and has no sub-documents. */
	public boolean isRemovable() {
		return !removed && children.isEmpty();
	}

	public boolean isSkipped() {
		return skipped;
	}

	public boolean isKept() {
		return kept;
	}

	public boolean isDeferred() {
		return deferred;
	}

	public boolean isTracked() {
		return tracked;
	}

	/** Whether the document was processed; with {@code unchanged}, only when it has not changed since. */
	public boolean isProcessed(boolean unchanged) {
		return processed && (!unchanged || !dirty);
	}

	/** A document is valid when it has a name. */
	public boolean isValid() {
		return name != null && !name.isEmpty();
	}

	/** Documents draw their items opaque unless their items allow transparency. */
	public boolean supportsTransparency() {
		return color != null && color.getAlpha() < 255;
	}

	/** Refreshes the document's items. */
	public void refresh() {
		for (Constraint2 item : items) {
			item.refresh();
		}
		dirty = false;
	}

	/** The document as one text line: name, title and path separated by {@code gap}. */
	public String toLine(String gap) {
		return getName() + gap + getTitle() + gap + getPathString();
	}

	/** Takes the name, title, dates, header and path of another document (the same document read again). */
	public void updateFrom(Document2 other) {
		this.name = other.name;
		this.title = other.title;
		this.created = other.created;
		this.modified = other.modified;
		this.lastModified = other.lastModified;
		this.header = other.header;
		this.path = other.path;
		this.fileDate = other.fileDate;
		dirty = true;
	}

	// ---- the document as a scene object (SceneEntity): the group of its items and sub-documents ----

	/** The scene items of a scene object: a document's items and those of its sub-documents; an item itself. */
	public static List<Constraint2> collectConstraints(SceneEntity entity) {
		List<Constraint2> result = new ArrayList<>();
		if (entity instanceof Document2 doc) {
			doc.forEachEntity(child -> {
				if (child instanceof Constraint2 item)
					result.add(item);
			});
		} else if (entity instanceof Constraint2 item) {
			result.add(item);
		}
		return result;
	}

	/** Runs {@code action} on every item of the document and, depth first, on each sub-document and its content. */
	public void forEachEntity(Consumer<SceneEntity> action) {
		forEachConstraint(action::accept);
		for (Document2 child : new ArrayList<>(children)) {
			action.accept(child);
			child.forEachEntity(action);
		}
	}

	/** The names of the documents from the top one down to this one. */
	public NodePath getNodePath() {
		List<String> names = new ArrayList<>();
		for (Document2 d = this; d != null; d = d.parent)
			names.add(0, d.getName() != null ? d.getName() : "");
		return new NodePath(names);
	}

	/**
	 * The label prefix of a scene object in this document's reports: with {@code withPath}, the path of its document
	 * below this one followed by '/' (empty for this document's own items).
	 */
	public String prefixFor(SceneEntity entity, boolean withPath) {
		if (!withPath)
			return "";
		Document2 doc = entity instanceof Document2 d ? d : entity instanceof Constraint2 item ? item.getDocument() : null;
		if (doc == null)
			return "";
		String path = doc.getNodePath().relativeTo(getNodePath());
		return path.isEmpty() ? "" : path + "/";
	}

	@Override
	public boolean canHandle(AudioDevice device) {
		return isVisibleNow();
	}

	@Override
	public boolean isVisibleNow() {
		return isDrawn() && !hidden;
	}

	/** A document is not moved as a whole. */
	@Override
	public boolean isMovable() {
		return false;
	}

	@Override
	public void setVisible(boolean visible) {
		updateLayerFlag(DrawMode.DRAWN, Boolean.valueOf(visible), false);
	}

	@Override
	public void invalidate() {
		dirty = true;
		for (Constraint2 item : new ArrayList<>(items))
			item.invalidate();
	}

	@Override
	public boolean handleEvent(ViewMode2 event) {
		return false;
	}

	@Override
	public boolean isTransparent() {
		return supportsTransparency();
	}

	@Override
	public boolean matches(FrameLoader handle) {
		return false;
	}

	@Override
	public int pickElement(int x, int y, Constraint3 constraint, Point32 point, double tolerance) {
		return -1;
	}

	@Override
	public int pickEdge(int x, int y, Constraint3 constraint, Point32 point, double tolerance) {
		return -1;
	}

	@Override
	public int pickFace(int x, int y, Constraint3 constraint, Point32 point, double tolerance) {
		return -1;
	}

	@Override
	public int pickWithContext(int x, int y, PickResult context, Constraint3 constraint, Point32 point, Vector3 vector,
			double tolerance) {
		return -1;
	}

	@Override
	public int getMaxIndex() {
		return -1;
	}

	@Override
	public PointRef getPointAt(int index, Constraint3 constraint) {
		return null;
	}

	@Override
	public int getDrawOrder(Canvas3D canvas) {
		return 0;
	}

	@Override
	public boolean isPicked(int x, int y, Constraint3 constraint) {
		return false;
	}

	@Override
	public void refreshGeometry() {
		refresh();
	}

	@Override
	public void drawLayer(int layer, Canvas3D canvas) {
	}

	@Override
	public boolean isLayerEnabled(int layer) {
		return false;
	}

	@Override
	public boolean canDrawWith(GeometryOverlay overlay, Constraint3 constraint) {
		return false;
	}

	@Override
	public void setHighlighted(boolean highlighted) {
		for (Constraint2 item : new ArrayList<>(items))
			item.setHighlighted(highlighted);
	}

	@Override
	public boolean isEditing() {
		return false;
	}

	@Override
	public void dispatchEventWith(ModelEventType type, boolean undoable, Object value) {
		dirty |= undoable;
		if (colorMap != null)
			colorMap.getEvents().fire(type, colorMap, false, this);
	}

	/** A document has no points of its own. */
	@Override
	public Point33 getPointCoord(int index, boolean world) {
		return null;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public int getCurrentIndex() {
		return -1;
	}

	@Override
	public void setCurrentIndex(int index) {
	}

	@Override
	public boolean getPointCoordMoved(Point33 point, boolean undoable) {
		return false;
	}

	/** Moves every item of the document by the point's position. */
	@Override
	public void applyPoint(Point3 point, boolean undoable) {
		for (Constraint2 item : new ArrayList<>(items))
			item.applyPoint(point, undoable);
	}

	@Override
	public boolean canHandleMode(StepMode mode, Constraint3 constraint) {
		return false;
	}

	@Override
	public Transform getMatrix() {
		return new Transform(MatrixMath.identityMatrix());
	}

	@Override
	public Transform getInverseMatrix() {
		return new Transform(MatrixMath.identityMatrix());
	}

	@Override
	public void updateAfterPivot(Transform matrix) {
	}

	@Override
	public Matrix3 getBaseMatrix() {
		return MatrixMath.identityMatrix();
	}

	@Override
	public Matrix3 getMatrixBase() {
		return context != null ? context.getWorldMatrix(false) : MatrixMath.identityMatrix();
	}

	/** The centre of the document's bounds; null while it has no items. */
	@Override
	public Point33 getOrigin() {
		BlockStore box = getBounds();
		return BlockStore.isValid(box) ? new Point33(box.getCenter()) : null;
	}

	/** The bounds of the document's items and sub-documents. */
	@Override
	public BlockStore getBounds() {
		BlockStore box = new BlockStore();
		for (Constraint2 item : new ArrayList<>(items)) {
			BlockStore b = item.getBounds();
			if (BlockStore.isValid(b)) {
				box.addPoint(b.getMin());
				box.addPoint(b.getMax());
			}
		}
		for (Document2 child : new ArrayList<>(children)) {
			BlockStore b = child.getBounds();
			if (BlockStore.isValid(b)) {
				box.addPoint(b.getMin());
				box.addPoint(b.getMax());
			}
		}
		return box;
	}

	@Override
	public BlockStore getRawBounds() {
		return getBounds();
	}

	@Override
	public BlockStore getExtendedBounds() {
		return getBounds();
	}

	@Override
	public BlockStore getBoxFor(Axes axes) {
		return getBounds();
	}

	@Override
	public void setFlagValue(DrawMode flag, boolean value, boolean notify) {
		updateLayerFlag(flag, Boolean.valueOf(value), notify);
	}

	/** Sets the selected mode; returns whether it changed. */
	@Override
	public boolean setDrawnState(boolean selected, boolean notify) {
		if (isSelectedMode() == selected)
			return false;
		selectedMode = selected;
		dirty |= notify;
		return true;
	}

	@Override
	public PathHolder getHyperlink() {
		return hyperlink;
	}

	@Override
	public void setHyperlink(PathHolder url, boolean notify) {
		this.hyperlink = url;
		dirty |= notify;
	}

	@Override
	protected void setColor(Color color, boolean notify, boolean refresh) {
		this.color = color;
		dirty |= notify;
		if (refresh)
			refresh();
	}

	/** The report lines of the document: those of its items, then each sub-document's title and lines. */
	@Override
	public void writeLines(List<String> list, int index, SceneEntity root, Matrix3 matrix, String unit, boolean withPath) {
		int i = 0;
		for (Constraint2 item : new ArrayList<>(items))
			item.writeLines(list, i++, root, matrix, unit, withPath);
		for (Document2 child : new ArrayList<>(children)) {
			list.add(child.getTitle());
			child.writeLines(list, 0, root, matrix, unit, withPath);
		}
	}

	@Override
	public void writeColoredLines(List<String> list, int index, SceneEntity root, ArrayList<Color> colors, Matrix3 matrix) {
		int i = 0;
		for (Constraint2 item : new ArrayList<>(items))
			item.writeColoredLines(list, i++, root, colors, matrix);
		for (Document2 child : new ArrayList<>(children)) {
			list.add(child.getTitle());
			child.writeColoredLines(list, 0, root, colors, matrix);
		}
	}
}
