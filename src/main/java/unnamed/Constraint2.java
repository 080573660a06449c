package unnamed;

import java.awt.Color;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gfx.Matrix3;
import gfx.Point3;
import gfx.Point32;
import gfx.Point33;
import gfx.PointRef;
import gfx.Transform;
import gfx.Vector3;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.vecmath.Matrix3d;

/**
 * A scene item (the base of the shapes, groups and markers of a document): it has an id, a type, a name, a colour,
 * a transform, named attributes and flags, belongs to a {@link Document2} and its context, and is checked, refreshed
 * and written out by the document views and reports.
 */
public class Constraint2 extends SceneEntity implements SceneItem, Action2, SceneObject {

	/** Whether the items write debug output. */
	public static boolean showDebug = false;

	/** Names of the item types by type id. */
	private static final Map<Integer, String> TYPE_NAMES = new LinkedHashMap<>();

	private static long nextId = 1;

	protected String id = Long.toString(nextId++);
	protected long nodeId;
	protected int type;
	protected int index = -1;
	protected String name;
	protected String title;
	protected String subtitle;
	protected String text;
	protected Color color = Color.WHITE;
	protected Matrix3 transform = identity();
	protected Date created;
	protected Date modified;
	protected Context context;
	protected Document2 document;
	protected Constraint2 parentItem;
	protected Point32 anchor = new Point32();
	protected double length;
	protected double ratio;
	protected double lowerRatio;
	protected double upperRatio;
	protected final Map<String, String> attributes = new LinkedHashMap<>();
	protected boolean hidden;
	protected boolean locked;
	protected boolean fixed;
	protected boolean pinned;
	protected boolean starred;
	protected boolean visible = true;
	protected boolean selectable = true;
	protected boolean dirty;
	protected boolean finished;
	/** What the views show beside the item: "true" everything, "name" its name, "" nothing. */
	protected String expression = "true";
	protected boolean drawnInMap = true;
	protected boolean drawnIn3D = true;
	protected boolean selectedMode;
	protected boolean highlighted;
	protected int currentIndex = -1;
	protected PathHolder hyperlink;

	public Constraint2() {
	}

	public Constraint2(Context context) {
		this.context = context;
	}

	/**
	 * An item created in {@code context}; {@code session} is the editing session it is created in (null outside
	 * one).
	 */
	public Constraint2(Session session, Context context) {
		this.context = context;
	}

	private static Matrix3 identity() {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		return m;
	}

	/** The name of item type {@code type}. */
	public static String typeName(Integer type) {
		String name = TYPE_NAMES.get(type);
		return name != null ? name : String.valueOf(type);
	}

	/** The default name of the {@code index}-th item of a kind. */
	public static String defaultName(int index) {
		return "Item " + (index + 1);
	}

	public String getId() {
		return id;
	}

	/** Sets the item's id (the name it is found under in the document). */
	public void setId(String id, boolean notify) {
		this.id = id;
		dirty |= notify;
	}

	public long getNodeId() {
		return nodeId;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public int getType() {
		return type;
	}

	/** The name of the item's type: its registered name, else the name of its class. */
	public String getTypeName() {
		return TYPE_NAMES.containsKey(type) ? typeName(type) : getClass().getSimpleName();
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		setName(name, true);
	}

	public void setName(String name, boolean notify) {
		this.name = name;
		setLabel(name);
		dirty |= notify;
	}

	/** Sets what the views show beside the item ("true" everything, "name" its name, "" nothing). */
	public void setExpression(String expression) {
		dirty |= !expression.equals(this.expression);
		this.expression = expression;
	}

	public String getTitle() {
		return title != null ? title : name;
	}

	public String getSubtitle() {
		return subtitle != null ? subtitle : getTypeName();
	}

	public String getText() {
		return text != null ? text : getTitle();
	}

	public Color getColor() {
		return color;
	}

	/** Sets the colour; {@code notify} marks the item changed, {@code refresh} redraws it. */
	public void setColor(Color color, boolean notify, boolean refresh) {
		this.color = color;
		dirty |= notify;
		if (refresh) {
			refresh();
		}
	}

	public Matrix3 getTransform() {
		return transform;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = new Matrix3(transform);
		dirty = true;
	}

	/** The item's transform ({@link PivotKind#MATRIX}, e.g. a step edit's result) is set on the item. */
	@Override
	public boolean setProperty(AttributeKey key, Object value, boolean undoable) {
		if (key != PivotKind.MATRIX || !(value instanceof Matrix3 || value instanceof Transform))
			return super.setProperty(key, value, undoable);
		setTransform(value instanceof Matrix3 matrix ? matrix : new Matrix3((Transform) value));
		return true;
	}

	/** Applies a further rotation to the item. */
	public void transform(Matrix3d rotation) {
		Matrix3 m = new Matrix3();
		m.set(rotation);
		m.mul(transform);
		transform = m;
		dirty = true;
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

	@Override
	public Context getContext() {
		return context != null ? context : document != null ? document.getContext() : null;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Document2 getDocument() {
		return document;
	}

	/** The parent of a scene item: the document it belongs to (null outside a document). */
	@Override
	public Document2 getParent() {
		return document;
	}

	void setDocument(Document2 document) {
		this.document = document;
	}

	public Constraint2 getParentItem() {
		return parentItem;
	}

	/** A named attribute of the item. */
	public void setAttribute(String key, String value, boolean notify) {
		attributes.put(key, value);
		dirty |= notify;
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	/** The value of the item: its text (its title or name without one), never null. */
	public String getValue() {
		String t = getText();
		return t != null ? t : "";
	}

	public double getLength() {
		return length;
	}

	public double getRatio() {
		return ratio;
	}

	public double getLowerRatio() {
		return lowerRatio;
	}

	public double getUpperRatio() {
		return upperRatio;
	}

	/** The distance of a measured point from the item's anchor. */
	public double evaluate(Point32 measure) {
		return measure.distance(anchor);
	}

	/** The horizontal distance of a measured point from the item's anchor. */
	public double evaluateDelta(Point32 measure) {
		double dx = measure.x - anchor.x;
		double dy = measure.y - anchor.y;
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** The distance of a point from the item: from its anchor for an item without a shape. */
	public double distanceTo(double x, double y, double z) {
		return anchor.distance(new Point32(x, y, z));
	}

	/** Puts the item into a scene index. */
	public void addTo(Loader index) {
		index.add(this);
	}

	/** Whether the point lies inside the item: an item without a solid shape has no inside. */
	public boolean containsPoint(double x, double y, double z) {
		return false;
	}

	/** Where a ray hits the item: an item without a shape is never hit. */
	public Hit intersect(Point32 origin, Vector3 direction) {
		return null;
	}

	/** The item's Java 3D node for a view, made for {@code owner} (its node is null while it has no shape). */
	public SceneNode render(Constraint3 view, Object owner) {
		return new SceneNode(null);
	}

	/**
	 * A node of triangles (three world points a triangle) in the item's colour, its user data {@code owner}; null
	 * without triangles.
	 */
	protected SceneNode trianglesNode(List<Point32> triangles, Object owner) {
		int n = triangles.size() - triangles.size() % 3;
		if (n == 0)
			return new SceneNode(null);
		org.jogamp.java3d.TriangleArray array = new org.jogamp.java3d.TriangleArray(n,
				org.jogamp.java3d.GeometryArray.COORDINATES);
		for (int i = 0; i < n; i++)
			array.setCoordinate(i, triangles.get(i));
		Color c = getColor() != null ? getColor() : Color.YELLOW;
		org.jogamp.java3d.Appearance appearance = new org.jogamp.java3d.Appearance();
		appearance.setColoringAttributes(new org.jogamp.java3d.ColoringAttributes(c.getRed() / 255f,
				c.getGreen() / 255f, c.getBlue() / 255f, org.jogamp.java3d.ColoringAttributes.SHADE_FLAT));
		appearance.setPolygonAttributes(new org.jogamp.java3d.PolygonAttributes(
				org.jogamp.java3d.PolygonAttributes.POLYGON_FILL, org.jogamp.java3d.PolygonAttributes.CULL_NONE, 0f));
		org.jogamp.java3d.Shape3D shape = new org.jogamp.java3d.Shape3D(array, appearance);
		shape.setUserData(owner);
		return new SceneNode(shape);
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isFixed() {
		return fixed;
	}

	public boolean isPinned() {
		return pinned;
	}

	public boolean isStarred() {
		return starred;
	}

	/** The edit state shown in the tree tables: a fixed item is read-only. */
	public Details getDetails() {
		return new Details(isFixed());
	}

	/** The details text of the item (the report's last column). */
	public String getDetails(boolean html) {
		return getText();
	}

	public boolean isSelectable() {
		return selectable && visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** An item is valid when it has a name. */
	public boolean isValid() {
		return name != null;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Marks the item's search match: the item is shown when its text contains {@code search}. */
	public void applySearch(String search, boolean ignoreCase, boolean show) {
		String t = getText();
		boolean match = t != null && (ignoreCase ? t.toLowerCase().contains(search.toLowerCase()) : t.contains(search));
		if (show) {
			setVisible(match || search.isEmpty());
		}
	}

	/** Tells the listeners of the item's scene map that the item changed; {@code dirty} also marks it changed. */
	public void fireEvent(ModelEventType type, boolean dirty) {
		this.dirty |= dirty;
		ColorMap map = document != null ? document.getColorMap() : null;
		if (map != null) {
			map.getEvents().fire(type, map, false, this);
		}
	}

	/** Ends the construction of the item. */
	public void finish() {
		finished = true;
		dirty = true;
	}

	/** Completes the item once its geometry is set (ends its construction). */
	public void complete() {
		finish();
	}

	public boolean isFinished() {
		return finished;
	}

	/** Redraws the item after a change. */
	public void refresh() {
		dirty = false;
	}

	/** Builds the item's geometry again. */
	public void rebuild() {
		refresh();
	}

	/** The names of the columns the item writes in a property report. */
	public List<String> getColumnNames() {
		return new ArrayList<>(attributes.keySet());
	}

	public boolean hasPropertyOutput() {
		return !attributes.isEmpty();
	}

	public boolean hasTextOutput() {
		return getText() != null;
	}

	/** Writes the item's attribute values as one tab-separated line. */
	public void writeProperties(BufferedWriter writer) throws IOException {
		writer.write(String.join("\t", attributes.values()));
		writer.newLine();
	}

	/** Writes the item's text. */
	public void writeText(BufferedWriter writer) throws IOException {
		writer.write(getText());
		writer.newLine();
	}

	/** Whether the item's row in the tree tables is enabled: unless it is hidden. */
	@Override
	public boolean isEnabled() {
		return !hidden;
	}

	/** The item's value under a column name of the tree tables: its name, or a named attribute. */
	@Override
	public Object dispatch(String selector, String... args) {
		if ("name".equals(selector) || "label".equals(selector)) {
			return getName();
		}
		return getAttribute(selector);
	}

	// ---- the scene-object side (SceneEntity): an item without a shape is one point, its anchor ----

	/** An item is shown in a view while it is visible and not hidden. */
	@Override
	public boolean canHandle(AudioDevice device) {
		return isVisibleNow();
	}

	@Override
	public boolean isVisibleNow() {
		return visible && !hidden;
	}

	@Override
	public boolean isMovable() {
		return !locked && !fixed;
	}

	@Override
	public void invalidate() {
		dirty = true;
	}

	@Override
	public boolean handleEvent(ViewMode2 event) {
		return false;
	}

	@Override
	public boolean isTransparent() {
		return color != null && color.getAlpha() < 255;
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
		return getCount() - 1;
	}

	@Override
	public PointRef getPointAt(int index, Constraint3 constraint) {
		return index == 0 ? new PointRef(0, new Point32(anchor)) : null;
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
		rebuild();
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
		this.highlighted = highlighted;
	}

	@Override
	public boolean isEditing() {
		return false;
	}

	@Override
	public void dispatchEventWith(ModelEventType type, boolean undoable, Object value) {
		fireEvent(type, undoable);
	}

	@Override
	public Point33 getPointCoord(int index, boolean world) {
		return index == 0 ? new Point33(anchor) : null;
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void setCurrentIndex(int index) {
		this.currentIndex = index;
	}

	@Override
	public boolean getPointCoordMoved(Point33 point, boolean undoable) {
		if (point == null || !isMovable())
			return false;
		anchor = new Point32(point);
		dirty = true;
		return true;
	}

	@Override
	public void applyPoint(Point3 point, boolean undoable) {
		if (point == null || !isMovable())
			return;
		anchor = new Point32(anchor.x + point.getX(), anchor.y + point.getY(), anchor.z + point.getZ());
		dirty = true;
	}

	@Override
	public boolean canHandleMode(StepMode mode, Constraint3 constraint) {
		return java.util.Arrays.asList(getAvailableModes()).contains(mode);
	}

	@Override
	public Transform getMatrix() {
		return new Transform(transform);
	}

	@Override
	public Transform getInverseMatrix() {
		Transform t = new Transform(transform);
		t.invert();
		return t;
	}

	@Override
	public void updateAfterPivot(Transform matrix) {
		setTransform(new Matrix3(matrix));
	}

	@Override
	public Matrix3 getBaseMatrix() {
		return new Matrix3(transform);
	}

	@Override
	public Matrix3 getMatrixBase() {
		Context c = getContext();
		Matrix3 m = c != null ? c.getWorldMatrix(false) : MatrixMath.identityMatrix();
		m.mul(transform);
		return m;
	}

	@Override
	public Point33 getOrigin() {
		return new Point33(anchor);
	}

	// the item as a scene object (SceneObject): the origin lists of the point groups, the sequences, the projection

	/** The item's state: its transform (under "transform", as FormHelper.findTransform reads it). */
	@Override
	public ConfigStore2 getState() {
		ConfigStore2<String, Object> state = new ConfigStore2<>();
		state.put("transform", new gfx.Matrix4(getMatrix()));
		return state;
	}

	/** Places the item: {@code transform} after the transform kept in {@code state} ({@code local}) or instead of it. */
	@Override
	public void applyState(Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale, boolean notify,
			boolean apply) {
		Object kept = state == null ? null : state.get("transform");
		Matrix3 base = kept instanceof org.jogamp.vecmath.Matrix4f m ? new Matrix3(m) : new Matrix3(getMatrix());
		setTransform(local ? MatrixMath.compose(new Matrix3[] { base, transform }) : transform);
	}

	@Override
	public Transform getPosition() {
		return getMatrix();
	}

	@Override
	public Transform getWorldTransform() {
		return new Transform(getMatrixBase());
	}

	@Override
	public void getOrigin(Point32 origin) {
		origin.set(getViewTransform());
	}

	@Override
	public SceneObject.Model getModel() {
		return this::getViewTransform;
	}

	@Override
	public BlockStore getBounds() {
		BlockStore box = new BlockStore();
		box.addPoint(anchor);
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
	public boolean isDrawn() {
		return visible;
	}

	@Override
	public boolean isDrawnInMap() {
		return drawnInMap;
	}

	@Override
	public boolean isDrawnIn3D() {
		return drawnIn3D;
	}

	@Override
	public void setFlagValue(DrawMode flag, boolean value, boolean notify) {
		switch (flag) {
		case DRAWN:
			visible = value;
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

	@Override
	public boolean isSelectedMode() {
		return selectedMode;
	}

	/** Sets the selected (editable) mode; returns whether it changed. */
	@Override
	public boolean setDrawnState(boolean selected, boolean notify) {
		if (selectedMode == selected)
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

	/** The report line of the item: its label and its place (its origin) in millimetres, with its type. */
	@Override
	public void writeLines(List<String> list, int index, SceneEntity root, Matrix3 matrix, String unit, boolean withPath) {
		String label = ReportWriter2.labelFor(getName(), index, root, withPath);
		list.add(label + "\t" + ReportWriter2.formatPoint(new Point32(getOrigin()), ServiceLocator.wrap(this), matrix, getTypeName()));
	}

	/** The report line of the item: its label, its colour (RGB, added to {@code colors}) and its transformation. */
	@Override
	public void writeColoredLines(List<String> list, int index, SceneEntity root, ArrayList<Color> colors, Matrix3 matrix) {
		if (color != null && !colors.contains(color))
			colors.add(color);
		String label = ReportWriter2.labelFor(getName(), index, root, false);
		Callback callback = ServiceLocator.wrap(this);
		Transform at = getMatrix();
		at.setTranslation(new org.jogamp.vecmath.Vector3f(getOrigin()));
		String place = callback != null ? ReportWriter2.formatMatrix(at, matrix, callback)
				: ReportWriter2.formatPoint(new Point32(anchor), null, matrix, null);
		list.add(label + "\t" + (color != null ? Numbers.formatColor(color) : "") + "\t" + place);
	}

	/** Writes the item to an entries file: its type, its name and its anchor (transformed by {@code matrix}). */
	public void export(ExportFile file, Matrix3 matrix) throws IOException {
		file.write(getTypeName() + "\t" + getName() + "\t" + ReportWriter2.formatPoint(new Point32(anchor), null, matrix, null));
	}

	/** The top document the item belongs to (the item itself outside a document). */
	@Override
	public Ancestor findRootLink() {
		return document != null ? document.findRootLink() : this;
	}

	public void setCreated(Date created, boolean notify) {
		this.created = created;
		dirty |= notify;
	}

	/** The targets of the constraint: its elements. */
	public java.util.List<Item2> getTargets() {
		return getAllElements();
	}
}
