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
public abstract class InspectedItem extends Ancestor implements Inspected {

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
		takeProject(context);
	}

	/** Takes the folder of the context's project as the folder the item's exports go under (none: null). */
	private void takeProject(Context context) {
		java.nio.file.Path folder = context != null ? context.getDefaultPath() : null;
		project = folder != null ? new Settings.ProjectStore(folder.toFile()) : null;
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

	/**
	 * The kind of the item (plate, panel, ... as its "type" property says), else its class name (the default
	 * type name: RectangularPlate's type name is its kind, so the kind does not ask the type name).
	 */
	public String getKind() {
		Object type = properties != null ? properties.get("type") : null;
		return type != null ? type.toString() : getClass().getSimpleName();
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
		return points.get(i);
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

	/** The kind of the item as the property sheet names it: its kind, capitalized ("plate": "Plate"). */
	public String getKindName() {
		String kind = getKind();
		return kind == null || kind.isEmpty() ? kind : Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
	}

	/** The label of the item: its label, else its name, else its type name. */
	public String getLabelText() {
		String label = getLabel();
		if (label != null && !label.isEmpty())
			return label;
		return getName() != null ? getName() : getDisplayName();
	}

	/**
	 * The measured value of the item under a result key, as text (empty: none): its property, else its measure
	 * ({@link #describe()}) under the key's base name (the key without its view and hidden markers).
	 */
	public String getValueText(String key) {
		String text = getText(key);
		Object measure = text.isEmpty() && key != null ? describe().get(ResourceName.cleanName(key)) : null;
		return measure != null ? measure.toString() : text;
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
		takeProject(context);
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

	/**
	 * Reads the item from its lines of a scene file ("key=value" each): its source frame ("axes", twelve numbers
	 * as {@link Axes#describe()}), size ("width", "height", "depth", metres), picked points ("points": "x y z"
	 * triples separated by ';', which make the item customized) and its other properties (label, kind ...); the
 * upper-case lines are left to the item's class.
	 */
	public void loadFromLines(List<String> lines, Model2 model) {
		if (lines == null)
			return;
		if (properties == null)
			properties = new ConfigStore2<>();
		for (String line : lines) {
			int i = line.indexOf('=');
			if (i <= 0)
				continue;
			String key = line.substring(0, i).trim();
			String value = line.substring(i + 1).trim();
			try {
				switch (key) {
				case "axes":
					axes = new Axes();
					axes.parse(value);
					break;
				case "width":
					width = Double.parseDouble(value);
					break;
				case "height":
					height = Double.parseDouble(value);
					break;
				case "depth":
					depth = Double.parseDouble(value);
					break;
				case "points":
					points = new ArrayList<>();
					for (String triple : value.split(";")) {
						String[] c = triple.trim().split("\\s+");
						if (c.length == 3)
							points.add(new Point33(Float.parseFloat(c[0]), Float.parseFloat(c[1]),
									Float.parseFloat(c[2])));
					}
					customized = !points.isEmpty();
					break;
				default:
					// upper-case keys (AXES, MULTIPLIER ...) are the lines each kind of item reads and writes itself
					if (!key.equals(key.toUpperCase()))
						properties.put(key, value);
				}
			} catch (NumberFormatException e) {
				Log.logger.debug(Log.toText(e));
			}
		}
	}

	/** The item's lines for a scene file, as {@link #loadFromLines} reads them. */
	public List<String> getInfoLines() {
		List<String> lines = new ArrayList<>();
		if (properties != null)
			for (Map.Entry<String, Object> e : properties.entrySet())
				if (e.getValue() instanceof String)
					lines.add(e.getKey() + "=" + e.getValue());
		if (axes != null) {
			lines.add("axes=" + axes.describe());
			lines.add("width=" + width);
			lines.add("height=" + height);
			lines.add("depth=" + depth);
		}
		if (customized && points != null && !points.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Point33 p : points)
				sb.append(sb.length() > 0 ? ";" : "").append(p.x).append(' ').append(p.y).append(' ').append(p.z);
			lines.add("points=" + sb);
		}
		return lines;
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

	// ---- shared by the plates (RectangularPlate) and the planar shapes

	/** Whether the item is measured on its own points (after a layout or a reset) rather than on its source plane. */
	protected boolean useVertices;
	/** The size of the item's drag handles (a share of its largest extent). */
	protected float radius;
	/** The vertex under the pointer (-1: none). */
	protected int hoveredIndex = -1;

	/** Rebuilds the item's frame from its configured input: the base has none. */
	public void rebuildFrame() {
	}

	/** Whether the item has its points. */
	public boolean hasPoints() {
		return points != null && !points.isEmpty();
	}

	/** Whether the item has a shape to draw and hit: its points. */
	public boolean hasGeometry() {
		return hasPoints();
	}

	/** The size of the item along its frame's x and y axes. */
	public double getSizeX() {
		return width;
	}

	public double getSizeY() {
		return height;
	}

	/** The offset of the item's back face from its points (its thickness). */
	public double getSpacing() {
		return depth;
	}

	/** Lays the item's corners out on a frame (offset by tx, ty): the base has no corners. */
	public void layoutCorners(Axes frame, double tx, double ty) {
	}

	/** Marks the item changed; {@code notify}: the views are told. */
	public void markChanged(boolean notify) {
		dirty = true;
		if (notify)
			notifyChanged();
	}



	/** Recomputes what the 2-D overlay draws of the item: its bounds. */
	public void refreshOverlay() {
		refreshBounds();
	}

	/** Ends a geometry update: the bounds are computed again and the views draw the item again. */
	protected void finishUpdate() {
		refreshBounds();
		dirty = true;
	}



	/** The font the item's labels are drawn with. */
	public java.awt.Font getFontSettings() {
		return new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 12);
	}

	public int getHoveredIndex() {
		return hoveredIndex;
	}

	/** The number of the item's points that are selected. */
	public int getSelectedCount() {
		return selected && points != null ? points.size() : 0;
	}

	/** The colour of the item in a selection state. */
	public java.awt.Color getSelectionColor(SelectionState state) {
		return Constraint3.resolveColor(state, "", getColor(), null, null);
	}

	/** The i-th point of the item in double precision (null: none). */
	public Point32 pointAt(int i) {
		return points != null && i >= 0 && i < points.size() ? new Point32(points.get(i)) : null;
	}


	/** Adds the item's 3-D nodes for a document revision and a selection mode: the base adds none. */
	public void renderView(org.jogamp.java3d.BranchGroup store, Constraint3 view, int revision, int selectionMode) {
	}

	/**
	 * Adds the item's box to the scene: {@code w x h x d} on its own frame (its back face {@code d * multiplier}
	 * behind its points), and, when {@code showOriginal}, the box on its source frame; false without an own frame.
	 */
	protected boolean fitsImageScene(org.jogamp.java3d.BranchGroup root, Axes source, Axes own, double w, double h,
			double d, double sw, double sh, double sd, Constraint3 view, boolean showOriginal, boolean textured,
			boolean showPoints, boolean existing, java.awt.Font font, String label, boolean showVertices,
			boolean selected, boolean highlighted, int mode, java.awt.Color color, int selectedVertex, String kind,
			int multiplier) {
		if (root == null || own == null)
			return false;
		List<Point33> box = boxTriangles(own, w, h, d * multiplier);
		List<Point33> original = source != null ? boxTriangles(source, sw, sh, sd * multiplier) : null;
		addSurface(root, box, original, null, view, showOriginal && original != null, !textured, false, true,
				selected || highlighted, kind, true, getTransparency(), label, mode, color, 0);
		if (showVertices && showPoints && points != null)
			for (int i = 0; i < points.size(); i++) {
				Point33 p = points.get(i);
				Drawing.drawLine(root, p.x, p.y, p.z, p.x, p.y, p.z, color, kind, i == selectedVertex, 0f, false, view,
						true, false, label);
			}
		return true;
	}

	/** The triangles of a box on a frame: w x h, from its plane to {@code d} behind it (two triangles when flat). */
	private static List<Point33> boxTriangles(Axes a, double w, double h, double d) {
		List<Point33> out = new ArrayList<>();
		double[] zs = d > 0 ? new double[] { 0, -d } : new double[] { 0 };
		Point33[][] c = new Point33[zs.length][];
		for (int k = 0; k < zs.length; k++) {
			c[k] = new Point33[4];
			List<Point33> corners = a.outline(0, 0, zs[k], w, h);
			for (int i = 0; i < 4; i++)
				c[k][i] = corners.get(i);
		}
		for (Point33[] face : c) {
			out.add(face[0]); out.add(face[1]); out.add(face[2]);
			out.add(face[0]); out.add(face[2]); out.add(face[3]);
		}
		if (zs.length == 2)
			for (int i = 0; i < 4; i++) {
				int j = (i + 1) % 4;
				out.add(c[0][i]); out.add(c[1][i]); out.add(c[1][j]);
				out.add(c[0][i]); out.add(c[1][j]); out.add(c[0][j]);
			}
		return out;
	}


	/** Draws the segment between two points projected onto a frame's plane, in the view. */
	protected void drawEdge(Point33 from, Point33 to, Axes frame, Constraint3 view, Graphics2D g, java.awt.Color color) {
		if (from == null || to == null || view == null || g == null)
			return;
		IconScaler.drawLine(new Point32(from), new Point32(to), 1.0, color, view, g);
	}

	/** Paints the item's overlay shifted by a screen offset (the old overlay): the base paints nothing. */
	@Deprecated
	public void paintDeprecated(Constraint3 view, Graphics2D g, int xOffset, int yOffset) {
	}

	/** Whether the item's points lie in a box. */
	public boolean intersects(BlockStore range) {
		return range != null && getBounds().intersects(range);
	}


	/** One of the item's properties (null: none). */
	public Object lookupObject(String key) {
		return properties != null ? properties.get(key) : null;
	}

	/** The edge of the item under the pointer, -1 if none. */
	public int findEdgeAt(int x, int y, Constraint3 view, Point32 point, double tolerance) {
		return -1;
	}

	/** Ends an edit by fitting the item to its image: false, the base has nothing to fit. */
	public boolean finishEditing() {
		return false;
	}

	/** Whether the item can be exported to its surface's image: it has its own frame and a surface. */
	public boolean canExport() {
		return localAxes != null && getSavePaths() != null;
	}

	/** Where the item's surface and image are kept (its first surface; null: none). */
	public SavePaths getSavePaths() {
		return getSurface(0);
	}

	// ---- display and edit state shared by the items

	/** How the item's size is set (0 free, 1 from its frame) and the state at the last reset. */
	protected int sizeState;
	protected int sizeStateSaved;
	/** The drawn size of the item's frame (1.1 times its larger side). */
	protected float sizeScale = 1f;
	/** The item's bounds as last computed. */
	protected BlockStore cachedBounds;
	protected java.awt.Color color = java.awt.Color.ORANGE;
	protected boolean selected;
	protected boolean labelVisible = true;
	protected float transparency;
	protected int variant;
	/** Whether the user edited the item. */
	protected boolean edited;
	/** The camera frame of the view the item was last drawn in. */
	protected Axes view;

	public java.awt.Color getColor() {
		return color;
	}

	public boolean isSelected() {
		return selected;
	}

	/** The drawing mode: 1 selected, 0 not. */
	public int getSelectionIndex(boolean editable) {
		return selected ? 1 : 0;
	}

	public float getTransparency() {
		return transparency;
	}

	/** The suffix of the output format being written, for all the item's parts ({@link FormatInfo}). */
	public String getFormatSuffixAll() {
		return FormatInfo.getFormatSuffix();
	}

	/** The label the item shows when it has no name of its own: its display name. */
	public String getDefaultLabel() {
		String name = getName();
		return name != null && !name.isEmpty() ? name : getDisplayName();
	}

	/** The direction of the item: the normal of its own frame, else of its source frame (null: none). */
	public Vector3 getDirection() {
		Axes a = localAxes != null ? localAxes : axes;
		return a != null ? a.getNormal() : null;
	}

	public boolean isLabelVisible() {
		return labelVisible;
	}

	/** The frame the item is anchored to: its source frame (null: none). */
	public Axes getAnchor() {
		return axes;
	}

	/** The origin of the item's source frame (null: none). */
	public Point32 getOrigin() {
		return axes != null ? axes.getOrigin() : null;
	}

	/** Marks the item's frame as set by the user (after a drag or a move). */
	protected void syncAttributes() {
		customized = localAxes != null;
		edited = true;
	}

	protected void refreshBounds() {
		cachedBounds = getBounds();
	}

	/** Keeps the camera frame of the view the item is drawn in. */
	protected void applyView(Axes view) {
		this.view = view;
	}

	/** Whether the item is being edited in the view: it is selected there. */
	protected boolean isEditing(Axes view, boolean strict, boolean selectedOnly) {
		return selected && (!strict || view == this.view);
	}

	/**
	 * Adds the item's triangles to the scene: {@code triangles} (three points a triangle) in the item's colour,
	 * and {@code original} (the source frame's) when {@code showOriginal}; as lines when {@code wireframe}.
	 */
	public void addSurface(org.jogamp.java3d.BranchGroup parent, List<Point33> triangles, List<Point33> original,
			List<Point33> normals, Constraint3 view, boolean showOriginal, boolean wireframe, boolean culled, boolean lit,
			boolean selected, String styleName, boolean pickable, float transparency, String suffix, int mode,
			java.awt.Color color, int index) {
		if (parent == null) {
			return;
		}
		java.awt.Color c = color != null ? color : getColor();
		if (selected && c != null) {
			c = c.brighter();
		}
		addTriangles(parent, triangles, c, wireframe, culled, pickable, transparency);
		if (showOriginal) {
			addTriangles(parent, original, java.awt.Color.GRAY, wireframe, culled, false, 0.5f);
		}
	}

	private void addTriangles(org.jogamp.java3d.BranchGroup parent, List<Point33> triangles, java.awt.Color color,
			boolean wireframe, boolean culled, boolean pickable, float transparency) {
		if (triangles == null || triangles.size() < 3) {
			return;
		}
		int n = triangles.size() - triangles.size() % 3;
		org.jogamp.java3d.TriangleArray array = new org.jogamp.java3d.TriangleArray(n, org.jogamp.java3d.GeometryArray.COORDINATES);
		for (int i = 0; i < n; i++) {
			array.setCoordinate(i, triangles.get(i));
		}
		org.jogamp.java3d.Appearance appearance = new org.jogamp.java3d.Appearance();
		java.awt.Color c = color != null ? color : java.awt.Color.ORANGE;
		appearance.setColoringAttributes(new org.jogamp.java3d.ColoringAttributes(c.getRed() / 255f, c.getGreen() / 255f,
				c.getBlue() / 255f, org.jogamp.java3d.ColoringAttributes.SHADE_FLAT));
		appearance.setPolygonAttributes(new org.jogamp.java3d.PolygonAttributes(
				wireframe ? org.jogamp.java3d.PolygonAttributes.POLYGON_LINE : org.jogamp.java3d.PolygonAttributes.POLYGON_FILL,
				culled ? org.jogamp.java3d.PolygonAttributes.CULL_BACK : org.jogamp.java3d.PolygonAttributes.CULL_NONE, 0f));
		if (transparency > 0f) {
			appearance.setTransparencyAttributes(new org.jogamp.java3d.TransparencyAttributes(
					org.jogamp.java3d.TransparencyAttributes.BLENDED, transparency));
		}
		org.jogamp.java3d.Shape3D shape = new org.jogamp.java3d.Shape3D(array, appearance);
		shape.setPickable(pickable);
		shape.setUserData(this);
		parent.addChild(shape);
	}

	/** Adds the item's 3-D labels: none, its labels are drawn over the view ({@link #drawLabels}). */
	public void addLabels(org.jogamp.java3d.BranchGroup parent, Constraint3 view) {
	}

	/** Draws the item's label next to its own frame's origin. */
	public void drawLabels(Constraint3 view, Graphics2D g) {
		if (view == null || g == null || !labelVisible || localAxes == null) {
			return;
		}
		String label = getLabel();
		if (label == null || label.isEmpty()) {
			return;
		}
		gfx.Range p = view.project(localAxes.getOrigin());
		g.setColor(getColor());
		g.drawString(label, (float) p.x + 6, (float) p.y - 6);
	}

	public List<Point33> getPoints() {
		return points;
	}

	public int getVariant() {
		return variant;
	}

	/** Ends a load: the item is as stored, not edited. */
	protected void finishLoad() {
		dirty = false;
		edited = false;
		sizeStateSaved = sizeState;
	}

	/** The source frame the properties give (under "axes"), else the item's source frame. */
	protected Axes loadAxes() {
		Object a = properties != null ? properties.get("axes") : null;
		return a instanceof Axes ? (Axes) a : axes;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	/** Whether the item can be drawn and measured: it has a source frame. */
	public boolean isValid() {
		return axes != null;
	}

	/** The position of the item's own frame, as "x, y, z" (empty: none). */
	public String getPositionText() {
		return localAxes != null ? formatTuple(localAxes.getOrigin()) : "";
	}

	public String getFirstAxisText() {
		return localAxes != null ? formatTuple(localAxes.getAxisA()) : "";
	}

	public String getSecondAxisText() {
		return localAxes != null ? formatTuple(localAxes.getAxisB()) : "";
	}

	private static String formatTuple(org.jogamp.vecmath.Tuple3d t) {
		return String.format(java.util.Locale.ROOT, "%.3f, %.3f, %.3f", t.x, t.y, t.z);
	}

	/** The text of a property (null: none). */
	public String lookupLabel(String key) {
		return getProperty(key);
	}

	public boolean isPickable() {
		return !isNotPickable();
	}

	/** Drops the item's geometry ({@code free}: also its properties). */
	public void reset(boolean free) {
		points = null;
		cachedBounds = null;
		dirty = true;
		if (free) {
			properties = null;
		}
	}

	/** The centre of the item: its own frame's (null: none). */
	public Point33 getCenterPoint() {
		return localAxes != null ? localAxes.getCenter() : null;
	}

	/** Fits the item's frame to the surface under it; false in the base (nothing to fit). */
	public boolean alignToSurface() {
		return false;
	}

	/** Adds the item's Java 3D nodes for a view: none in the base. */
	public void addToBranchGroup(org.jogamp.java3d.BranchGroup parent, Constraint3 view, RenderContext context) {
	}

	/**
	 * Writes the item's measures into {@code state}: its label and index, source frame, size, own frame and
	 * context, and the offset of its own frame's origin from the source frame's.
	 */
	protected void fillDescription(ConfigStore2 state, int index, String label, Axes source, double width, double height,
			Axes own, Context context) {
		state.put("label", label);
		state.put("index", index);
		state.put("width", width);
		state.put("height", height);
		if (source != null) {
			state.put("axes", new Axes(source));
		}
		if (own != null) {
			state.put("frame", new Axes(own));
		}
		if (source != null && own != null) {
			state.put("offset", source.getOrigin().distance(own.getOrigin()));
		}
		if (context != null) {
			state.put("context", context);
		}
	}

	// ---- planar shapes: labels, notes, export, editing and drawing (PlanarShape's names)

	/** The labels of the item, first the one it shows (empty: it shows its own label). */
	protected List<String> names = new ArrayList<>();
	/** The outline the user traced for the item (null: the item's own shape decides). */
	protected ShapeCurve curveOverride;
	/** The repository folder the item's exports go under (null: none known). */
	protected Settings.ProjectStore project;
	/** The vertex of the item picked in the view (-1: none). */
	protected int selectedIndex = -1;
	/** Whether the pointer is over the item in the view. */
	protected boolean focused;
	/** Whether the item is shown. */
	protected boolean visible = true;
	/** When the item was made. */
	protected java.util.Date created = new java.util.Date();

	private static final java.util.concurrent.atomic.AtomicLong NEXT_ID = new java.util.concurrent.atomic.AtomicLong();
	/** The running number of the item in this run of the program. */
	private final long id = NEXT_ID.incrementAndGet();

	public long getId() {
		return id;
	}

	/** Sets the item's label; {@code notify}: the item is marked changed. */
	public void setLabel(String label, boolean notify) {
		setLabel(label);
		dirty |= notify;
	}

	/** Whether the item cannot be edited: its project is locked. */
	public boolean isFixed() {
		Context c = getContext();
		return c != null && c.isLocked();
	}

	public boolean isFocused() {
		return focused;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		notifyChanged();
	}

	public boolean hasTransparency() {
		return transparency > 0f;
	}

	/** The file name the item goes under: its name (empty: none). */
	public String getFileName() {
		return getName() != null ? getName() : "";
	}

	public java.util.Date getCreated() {
		return created;
	}

	public java.util.Date getModified() {
		return modified;
	}

	/** A description of the item for the user: its display name. */
	public String getDescription() {
		return getDisplayName();
	}

	/** The item's own notes: left (its "left" property), right (its "right" property) and general ("note"). */
	public String getLeftRaw() {
		return getProperty("left");
	}

	public String getNoteRaw() {
		return getProperty("right");
	}

	public String getNoteSource() {
		return getProperty("note");
	}

	/** The notes as shown: the item's own (a pair joins them with its partner's). */
	public String getLeftNote() {
		return getLeftRaw();
	}

	public String getRightNote() {
		return getNoteRaw();
	}

	public String getNote() {
		return getNoteSource();
	}

	/** The key a measure is reported under for this item (null: not reported): the key itself. */
	protected ResourceName translateKey(ResourceName key) {
		return key;
	}

	/** The names of the item's properties. */
	public List<String> describeFields() {
		return properties != null ? new ArrayList<>(properties.keySet()) : new ArrayList<>();
	}

	/**
	 * The item's settings for an output: {@code map} (a new one if null) with the export settings of the item
	 * under "export" (not enabled until the item enables them).
	 */
	@SuppressWarnings("unchecked")
	public ConfigStore2 fillProperties(String output, ConfigStore2 map) {
		ConfigStore2 result = map != null ? map : new ConfigStore2();
		if (!(result.get("export") instanceof ExportNode))
			result.put("export", new ExportNode());
		return result;
	}

	/** The depth by which the item sits from its partner: none in the base. */
	public double getMaxDepth() {
		return 0;
	}

	/** The edit handles the item offers in a view: none in the base. */
	public StepMode[] getHandles(Constraint3 view) {
		return new StepMode[0];
	}

	/** The solid the item is drawn with (null: none). */
	public Constraint2 getShape() {
		return null;
	}

	/** Makes the item's shape from its source frame: false in the base (no shape to make). */
	public boolean tryCreateShape() {
		return false;
	}

	/** Fits the item's outline to the image of its surface: false in the base. */
	public boolean traceOutline() {
		return false;
	}

	/** The outline of the item for a cut-out: none in the base. */
	public ShapeOutline buildGeometry(boolean inner, boolean outer, double thickness, int standard, double ratio,
			boolean rotateA, boolean rotateB) {
		return null;
	}

	/** A frame for a new shape on the item: a copy of its own frame, else of its source frame (null: none). */
	protected Axes createAxes() {
		Axes a = localAxes != null ? localAxes : axes;
		return a != null ? new Axes(a) : null;
	}

	/** The item's partner as a reference (null: none). */
	public ItemReference getReference() {
		InspectedItem other = ItemRules.findOther(this);
		return other != null ? new ItemReference(other) : null;
	}

	/** The index of an item in the item's pair: 0 the item, 1 its partner, -1 neither. */
	public int indexOf(Object item) {
		if (item == this)
			return 0;
		return item != null && item == ItemRules.findOther(this) ? 1 : -1;
	}

	/** The points as double-precision points. */
	protected static List<Point32> toPoints(List<Point33> points) {
		List<Point32> list = new ArrayList<>();
		if (points != null)
			for (Point33 p : points)
				list.add(new Point32(p));
		return list;
	}

	/** The number of the item's points. */
	public int getVertexCount() {
		return points != null ? points.size() : 0;
	}

	/** The label of the item in a view: prefixed by the view's key when it has one. */
	protected String formatLabel(String key) {
		String label = getLabelText();
		return key != null && !key.isEmpty() ? key + " " + label : label;
	}

	/**
	 * A drag of the picked vertex (all vertices with {@code keepAll}) to where the pick ray from {@code near} to
	 * {@code far} crosses the plane of {@code frame}; whether the item's points moved.
	 */
	protected boolean hitTest(GeometryOverlay overlay, Axes frame, Point32 near, Point32 far, boolean keepAll) {
		if (frame == null || near == null || far == null || points == null || points.isEmpty())
			return false;
		if (!keepAll && (selectedIndex < 0 || selectedIndex >= points.size()))
			return false;
		double zn = frame.localZ(near.x, near.y, near.z);
		double zf = frame.localZ(far.x, far.y, far.z);
		if (zn == zf)
			return false;
		double t = zn / (zn - zf);
		Point32 hit = new Point32(near.x + t * (far.x - near.x), near.y + t * (far.y - near.y),
				near.z + t * (far.z - near.z));
		if (!keepAll) {
			points.set(selectedIndex, new Point33(hit));
			return true;
		}
		Point33 anchor = points.get(Math.max(selectedIndex, 0));
		float dx = (float) (hit.x - anchor.x), dy = (float) (hit.y - anchor.y), dz = (float) (hit.z - anchor.z);
		for (Point33 p : points)
			p.set(p.x + dx, p.y + dy, p.z + dz);
		return true;
	}

	protected boolean hitTest(GeometryOverlay overlay, Axes frame, Point32 near, Point32 far) {
		return hitTest(overlay, frame, near, far, false);
	}

	/**
	 * Adds the item's faces to the scene: the polygon {@code outline} (and {@code source} when {@code showSource})
	 * as triangle fans, drawn by {@link #addSurface}; {@code frame} is the frame they lie in.
	 */
	protected void drawFrame(org.jogamp.java3d.BranchGroup root, List<Point33> outline, List<Point33> source, Axes frame,
			Constraint3 view, boolean showSource, boolean wireframe, boolean culled, boolean lit, boolean selected,
			String styleName, boolean pickable, boolean highlighted, boolean focused, int mode, java.awt.Color color,
			int index) {
		addSurface(root, fan(outline), fan(source), null, view, showSource, wireframe, culled, lit,
				selected || highlighted || focused, styleName, pickable, getTransparency(), getFormatSuffixAll(), mode,
				color, index);
	}

	/** The triangles of a fan over a convex polygon (three points a triangle). */
	private static List<Point33> fan(List<Point33> polygon) {
		List<Point33> triangles = new ArrayList<>();
		if (polygon == null)
			return triangles;
		for (int i = 1; i + 1 < polygon.size(); i++) {
			triangles.add(polygon.get(0));
			triangles.add(polygon.get(i));
			triangles.add(polygon.get(i + 1));
		}
		return triangles;
	}

	/**
	 * Adds the axes of {@code frame} to the scene: lines of length {@code size} from its origin along x and y
	 * (and z with {@code axisCount} above 2), in {@code color} (brighter when selected or focused).
	 */
	protected void drawOverlay(org.jogamp.java3d.BranchGroup root, Constraint3 view, Axes frame, double size,
			int axisCount, String style, java.awt.Color color, boolean selected, boolean focused, String label) {
		if (root == null || frame == null)
			return;
		Point32 o = frame.getOrigin();
		java.awt.Color c = color != null ? color : getColor();
		if (selected || focused)
			c = c.brighter();
		double[][] ends = { { size, 0, 0 }, { 0, size, 0 }, { 0, 0, size } };
		for (int i = 0; i < Math.max(2, Math.min(3, axisCount)); i++) {
			Point32 e = frame.toWorld(ends[i][0], ends[i][1], ends[i][2]);
			Drawing.drawLine(root, o.x, o.y, o.z, e.x, e.y, e.z, c, style, selected, 0f, false, view, false, true,
					i == 0 ? label : null);
		}
	}

	// ---- as the scene view's tool bar sees the item (Inspected)

	/** Whether the view's tool buttons apply to the item: not once it is deleted. */
	public boolean isToolbarEnabled() {
		return !deleted;
	}

	/** The name the item's identifier is shown after: its project's, else its type's. */
	public String getBaseName() {
		Context c = getContext();
		return c != null && c.getName() != null ? c.getName() : getDisplayName();
	}

	/** The identifier of the item shown in the tool bar: its label. */
	public String getIdentifier() {
		return getLabelText();
	}

	/** Whether the item can be exported: not once it is deleted. */
	public boolean isExportable() {
		return !deleted;
	}
}
