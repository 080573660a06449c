package unnamed;

import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Vector3;
import javafx.util.Pair;

/**
 * Common base of the inspected items (RectangularPlate, ReferenceFrame, PlanarShape). ItemRules fills the choice
 * lists from the rules settings, finds an item's partner through its "partner"/"group" properties and checks which
 * rules apply to an item by its field name.
 */
public abstract class InspectedItem extends Ancestor {

	/** Names and values of the item choices, and the default choice (set by ItemRules.loadSettings). */
	public static String[] choiceNames;
	public static String[] choiceValues;
	public static String defaultChoice;

	/** The frame the item was placed on (its source frame; null: none yet). */
	protected Axes axes;
	/** The item's own frame: the source frame as fitted or moved by the user. */
	protected Axes localAxes;
	/** The size of the item in its frame (metres). */
	protected double width;
	protected double height;
	protected double depth;
	/** The points of the item (corners, picked points), in its context's coordinates. */
	protected java.util.List<gfx.Point33> points;
	/** The item's configured properties (label, input points, kind), read when it is set up. */
	protected ConfigStore2<String, Object> properties;
	/** Whether the user changed the item's own frame away from the source frame. */
	protected boolean customized;

	/** The session the item was made in (null: none). */
	protected Session session;

	protected InspectedItem() {
	}

	protected InspectedItem(Session session, Context context) {
		super(context);
		this.session = session;
	}

	/** The project context of the item (null: none). */
	public Context getContext() {
		return context instanceof Context c ? c : null;
	}

	/** Measured value of the item; infinite while it has none. */
	protected double value = Double.POSITIVE_INFINITY;

	public double getValue() {
		return value;
	}

	/** Whether the item changed since it was last drawn or saved. */
	protected boolean dirty;

	/** The name of the item (null: none given). */
	private String name;

	/** The type of the item in the scene files (3501 plate, 3503 frame, 3504 planar shape). */
	public abstract int getTypeId();

	/** The name of the item's type shown to the user: its type name unless the item says otherwise. */
	public String getDisplayName() {
		return getTypeName();
	}

	/** The name of the item's type in the files and reports: its class name unless the item says otherwise. */
	public String getTypeName() {
		return getClass().getSimpleName();
	}

	public String getName() {
		return name;
	}

	/** Names the item; {@code notify}: the item is marked changed. */
	public void setName(String name, boolean notify) {
		this.name = name;
		dirty |= notify;
	}

	/** Marks the item changed, so that the views draw it again. */
	public void notifyChanged() {
		dirty = true;
	}

	/** The text of one of the item's properties, null when it has none. */
	@Override
	public String getProperty(String key) {
		Object value = properties != null ? properties.get(key) : null;
		return value != null ? value.toString() : null;
	}

	/** The kind of the item (plate, panel, ... as its properties say): its type name unless the item says otherwise. */
	public String getKind() {
		return getTypeName();
	}

	/** A frame of the item: 0 its source frame, 1 its own (fitted) frame. */
	public Axes getFrame(int which) {
		return which == 0 ? axes : localAxes;
	}

	/** Whether the item is placed: it has its own frame. */
	public boolean isComplete() {
		return localAxes != null;
	}

	/** The i-th point of the item. */
	public Point33 getVertex(int i) {
		return getVertices().get(i);
	}

	/** The text of one of the item's properties (its report value), empty when it has none. */
	public String getText(String key) {
		Object value = properties != null ? properties.get(key) : null;
		return value != null ? value.toString() : "";
	}

	/**
	 * The rank the item's properties give it under a rank key ({@link ResourceName#fallbackKey}); 1 (no rule:
	 * the next key decides) when they hold none.
	 */
	public int priorityOf(String key) {
		Object value = properties != null ? properties.get(key) : null;
		if (value instanceof Number number)
			return number.intValue();
		if (value != null && value.toString().trim().matches("-?\\d+"))
			return Integer.parseInt(value.toString().trim());
		return 1;
	}

	// ---- state, shown by the scene view and the property sheet

	/** The detection state of the item (0: not detected, 1: detected, 2: detected and recalculable). */
	protected int currentState;
	/** The state the item returns to when it is reset. */
	protected int defaultState;
	/** Whether the user deleted the item. */
	protected boolean deleted;
	/** The 3-D geometry of the item in the views (null: none built). */
	protected GeometrySet geometry;
	/** The surfaces of the item's regions and the images measured on them (primary, secondary), by region. */
	protected List<SavePaths> surfaces = new ArrayList<>();
	protected Map<Integer, app.cache.Cache> primaryImages = new java.util.HashMap<>();
	protected Map<Integer, app.cache.Cache> secondaryImages = new java.util.HashMap<>();

	public int getState() {
		return currentState;
	}

	/** Whether the item is in detection state {@code state}. */
	public boolean hasState(byte state) {
		return currentState == state;
	}

	/** Rebuilds the item after a display setting changed, so that the views draw it again. */
	public void update() {
		updateGeometry();
		notifyChanged();
	}

	/** Whether the user moved the item's own frame away from its source frame. */
	public boolean isModified() {
		return customized;
	}

	/** Undoes the user's changes: the item's own frame is its source frame again. */
	public void revert() {
		if (resetFromSource())
			notifyChanged();
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
		notifyChanged();
	}

	public GeometrySet getGeometry() {
		return geometry;
	}

	/** The group the item is listed under (plates, frames, shapes): its kind unless the item says otherwise. */
	public String getCategory() {
		return getKind();
	}

	/** The kind of the item as the property sheet names it. */
	public String getKindName() {
		return getKind();
	}

	/** The label of the item: its label, else its name, else its type name. */
	public String getLabelText() {
		String label = getLabel();
		if (label != null && !label.isEmpty())
			return label;
		return getName() != null ? getName() : getDisplayName();
	}

	/** The measured value of the item under a result key, as text (empty: none). */
	public String getValueText(String key) {
		return getText(key);
	}

	/** The state of the value under a result key: 1 in tolerance, 0 out of tolerance, -1 none. */
	public int getStateIndex(String key) {
		Object value = properties != null ? properties.get(key) : null;
		if (value instanceof Boolean b)
			return b ? 1 : 0;
		if (value instanceof Number n)
			return n.intValue();
		if (value != null && value.toString().trim().matches("-?\\d+"))
			return Integer.parseInt(value.toString().trim());
		return -1;
	}

	/** A flag of the item under a key: 1 set, 0 not set, -1 none. */
	public int getFlag(String key) {
		return getStateIndex(key);
	}

	/** The detail of the item for a feature kind (a property of the same name): empty when none. */
	public String getDetail(String kind) {
		return getText(kind);
	}

	/** The size of the item as text: empty in the base. */
	public String getSizeLabel() {
		return "";
	}

	/** The axes the item is locked to (none in the base). */
	public String[] getLockAxes() {
		return new String[0];
	}

	/** Whether the item is complete enough for the check: 1 valid, 0 invalid, -1 not yet known. */
	public int getValidity() {
		return isComplete() ? 1 : -1;
	}

	/** Whether the item is detected: 1 detected, 0 not detected. */
	public int getStatusCode() {
		return currentState != 0 ? 1 : 0;
	}

	/** Whether the item is shown in view mode {@code mode}: when it is not deleted. */
	public boolean isVisibleIn(int mode) {
		return !deleted;
	}

	/** The state of the item in view mode {@code mode}: 1 placed, 0 not placed, -1 not detected. */
	public int getStateFor(int mode) {
		if (currentState == 0)
			return -1;
		return isComplete() ? 1 : 0;
	}

	// ---- surfaces and images of the item's regions (the colour map)

	/** The surface of region {@code index} (null: none). */
	public SavePaths getSurface(int index) {
		return index >= 0 && index < surfaces.size() ? surfaces.get(index) : null;
	}

	/** The frame of region {@code index}: 0 the source frame, else the item's own frame. */
	public Axes getAxes(int index) {
		return getFrame(index);
	}

	public app.cache.Cache getPrimaryImage(int index) {
		return primaryImages.get(index);
	}

	public app.cache.Cache getSecondaryImage(int index) {
		return secondaryImages.get(index);
	}

	/** The space (project context) the item's coordinates are in. */
	public Callback getSpace() {
		return getContext();
	}

	/** The signed distance of a point from the surface of region {@code index} (along its normal). */
	public double signedDistance(geometry.Geometry2 point, int index) {
		Axes a = getAxes(index);
		if (a == null || point == null)
			return 0.0;
		Point32 o = a.getOrigin();
		Vector3 n = a.getNormal();
		double len = Math.sqrt(n.x * n.x + n.y * n.y + n.z * n.z);
		if (len == 0.0)
			return 0.0;
		return ((point.x - o.x) * n.x + (point.y - o.y) * n.y + (point.z - o.z) * n.z) / len;
	}

	// ---- recalculation, as the plate-detection window drives it

	/** Whether the item's shape must be recalculated (its frame or points changed since). */
	protected boolean outdated;
	/** When the item was last recalculated (null: never). */
	protected java.util.Date modified;

	/** The type of the item as the tables and filters name it: its type name. */
	public String getType() {
		return getTypeName();
	}

	/** Whether the item has flag {@code flag}: the detection state it stands for. */
	public boolean hasFlag(byte flag) {
		return hasState(flag);
	}

	/** Marks the item's shape for recalculation. */
	public void invalidate() {
		outdated = true;
	}

	public boolean isOutdated() {
		return outdated;
	}

	/** Whether the item changed since it was last recalculated or saved. */
	public boolean isChanged() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** Stamps the item's recalculation time; {@code notify}: the item counts as changed. */
	public void setModified(java.util.Date modified, boolean notify) {
		this.modified = modified;
		if (notify)
			notifyChanged();
	}

	/** Applies a change: a recalculation rebuilds the item's shape. */
	public void notifyChange(ChangeType type, boolean notify) {
		if (type == ChangeType.RECALCULATE_SHAPE) {
			updateGeometry();
			outdated = false;
		}
		if (notify)
			notifyChanged();
	}

	/** Takes the results of a recalculation as the item's properties. */
	@SuppressWarnings("unchecked")
	public void applyProperties(ConfigStore2 data, boolean apply) {
		if (!apply || data == null)
			return;
		if (properties == null)
			properties = new ConfigStore2<>();
		properties.putAll(data);
		notifyChanged();
	}

	/** Whether the item is a spare (not part of the assembly): none in the base. */
	public boolean isSpare() {
		return false;
	}

	/** Whether the item has a partner (its "partner"/"group" properties name another item). */
	public boolean isPaired() {
		return ItemRules.findOther(this) != null;
	}

	/** The number of items the item is connected to: its partner. */
	public int getConnectionCount() {
		return isPaired() ? 1 : 0;
	}

	// ---- set-up, shared by the three items (the subclasses add their own parts)

	/** Takes the session and the project context the item is made in. */
	public void loadFrom(Session session, Context context) {
		this.session = session;
		this.context = context;
	}

	/** Reads the item's properties from its lines: one text per key (the key's lines joined). */
	public void update(KeyedLineStore lines) {
		if (lines == null)
			return;
		properties = new ConfigStore2<>();
		for (String key : lines.getStore().keySet())
			properties.put(key, lines.joinValues(key));
	}

	/** Sets the item up from its parent node in the project tree: the base takes nothing from it. */
	public void initialize(ParentNode parent) {
	}

	/** The drawing attributes of the item under a key: the base adds none. */
	public ConfigStore2 configureAttributes(String key, ConfigStore2 attributes) {
		return attributes;
	}

	/** Rebuilds the item's geometry after its frame or points changed: the base has none. */
	public void updateGeometry() {
	}

	// ---- frames

	/** Whether the item has a source frame. */
	public boolean hasShape() {
		return axes != null;
	}

	/** The source frame of the item. */
	public Axes getBaseShape() {
		return axes;
	}

	/** Back to the source frame: the item's own frame is a copy of it again; false without one. */
	public boolean resetFromSource() {
		if (axes == null)
			return false;
		localAxes = new Axes(axes);
		customized = false;
		return true;
	}

	/** Moves the item by a transform during an edit step: the base does not move. */
	public void applyTransform(MeasureState state, Matrix3 transform) {
	}

	/** The points of the item on its source frame. */
	public List<Point33> getVertices() {
		return points != null ? points : new ArrayList<>();
	}

	/** The points of the item's outline in its own frame. */
	public List<Point33> getOutlineVertices() {
		return getVertices();
	}

	/** The box around the item's points. */
	public BlockStore getBounds() {
		BlockStore bounds = new BlockStore();
		for (Point33 p : getVertices())
			bounds.include(p.x, p.y, p.z);
		return bounds;
	}

	public double distanceTo(double x, double y, double z) {
		return Double.MAX_VALUE;
	}

	/** The snap points the item offers along a direction: the base offers none. */
	public List<Point32> getAnchors(Point32 direction) {
		return new ArrayList<>();
	}

	/** Where a ray hits the item: the base is not hit. */
	public RayHit intersect(Point32 origin, Vector3 direction) {
		return null;
	}

	// ---- editing in a view

	/** Whether the item can be edited in the view. */
	public boolean canSelect(GeometryOverlay overlay, Constraint3 view) {
		return false;
	}

	/** A drag over the view: whether the item changed. */
	public boolean checkHit(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, Point32 point,
			boolean commit, FrameLoader frame) {
		return false;
	}

	/** The vertex of the item under the pointer, -1 if none. */
	public int findVertexAt(int x, int y, Constraint3 view, Point32 point, double tolerance) {
		return -1;
	}

	/** Paints the item's 2-D overlay: the base paints nothing. */
	public void paintOverlay(Constraint3 view, Graphics2D g) {
	}

	/** The state an edit starts from, to restore it. */
	public ConfigStore2 toSerialData() {
		return new ConfigStore2();
	}

	/** The rank of the item among overlapping items (1: no rule). */
	public int getPriority() {
		return 1;
	}

	// ---- files, properties and reports

	/** Reads the item from its lines of a scene file: the base reads nothing. */
	public void loadFromLines(List<String> lines, Model2 model) {
	}

	/** The item's lines for a scene file: the base writes none. */
	public List<String> getInfoLines() {
		return new ArrayList<>();
	}

	/** Writes the item's binary state: the base has none. */
	public void writeTo(FormatOptions output) {
	}

	/** Reads the item's binary state: false, the base has none. */
	public boolean readFrom(DataInputStream stream, String version, String tag) {
		return false;
	}

	/** The labels of the item's fields, by key. */
	public Map<AttributeKey, String> getFieldLabels() {
		return new LinkedHashMap<>();
	}

	/** The values of the item's fields as text, by key. */
	public Map<AttributeKey, String> getFieldValues() {
		return new LinkedHashMap<>();
	}

	/** The keys of the item's editable properties: the base has none. */
	public Stream<AttributeKey> getPropertyKeys() {
		return Stream.empty();
	}

	/** The direction of the item as text: empty in the base. */
	public String getOrientationLabel() {
		return "";
	}

	/** The report lines of the item (label, value), for reports of kind {@code tag}. */
	public List<Pair<String, String>> getPropertyPairs(String tag) {
		return new ArrayList<>();
	}

	/** The item's measures (a map of named values): empty in the base. */
	public ConfigStore2 describe() {
		return new ConfigStore2();
	}

	/** The name the rules settings list this item under: its label. */
	public String getFieldName() {
		return getLabel();
	}
}
