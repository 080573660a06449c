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
import gfx.Point32;
import gfx.Vector3;

import org.jogamp.vecmath.Matrix3d;

/**
 * A scene item (the base of the shapes, groups and markers of a document): it has an id, a type, a name, a colour,
 * a transform, named attributes and flags, belongs to a {@link Document2} and its context, and is checked, refreshed
 * and written out by the document views and reports.
 */
public class Constraint2 extends Ancestor implements SceneItem, Action2 {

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

	public long getNodeId() {
		return nodeId;
	}

	public void setNodeId(long nodeId) {
		this.nodeId = nodeId;
	}

	public int getType() {
		return type;
	}

	public String getTypeName() {
		return typeName(type);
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

	/** Where a ray hits the item: an item without a shape is never hit. */
	public Hit intersect(Point32 origin, Vector3 direction) {
		return null;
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

	/** The top document the item belongs to (the item itself outside a document). */
	@Override
	public Ancestor findRootLink() {
		return document != null ? document.findRootLink() : this;
	}
}
