package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;
import gfx.Transform;
import gfx.Vector3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;

/**
 * A group of scene items in a local frame: a flat rectangle of the given width and height in the frame's plane,
 * with member items. It is also the base of the outlined objects (the extruded polygon): their base outline
 * (a vertex table in the object's frame, its plane), the frame and box transforms, the bounds, the selected
 * vertex and the flags of what the object allows; the subclasses add their own geometry.
 */
public class GroupNode extends Constraint2 {

	protected Axes frame = new Axes();
	protected double width;
	protected double height;
	protected final List<Constraint2> members = new ArrayList<>();
	protected boolean readOnly;

	public GroupNode() {
	}

	public GroupNode(Session session, Context context) {
		super(session, context);
	}

	/** Places the group: its frame and the size of its rectangle. */
	public void setFrame(Axes frame, double width, double height) {
		this.frame = frame;
		this.width = width;
		this.height = height;
		anchor = new gfx.Point32(frame.getOrigin());
		dirty = true;
	}

	/** The member items; with {@code deep}, the members of member groups too. */
	public List<Constraint2> getMembers(boolean deep) {
		List<Constraint2> all = new ArrayList<>(members);
		if (deep) {
			for (Constraint2 m : members) {
				if (m instanceof GroupNode) {
					all.addAll(((GroupNode) m).getMembers(true));
				}
			}
		}
		return all;
	}

	public boolean isReadOnly() {
		return readOnly || locked;
	}

	// ---- outlined objects

	/** The outline is closed. */
	protected boolean closed;
	/** The object has faces (it is not only an outline). */
	protected boolean hasFaces;
	protected boolean editable;
	protected boolean scalable;
	/** The outline is a rectangle and stays one when a vertex is moved. */
	protected boolean rectangular;
	/** The vertices cannot be moved. */
	protected boolean frozen;
	/** The plane of the base outline (in the object's frame). */
	protected Plane3D basePlane;
	/** The base outline (in the object's frame). */
	protected Plane3D baseOutline;
	protected VertexTable vertexTable = new VertexTable();
	protected BlockStore localBounds = new BlockStore();
	protected BlockStore globalBounds = new BlockStore();
	/** The transform of the bounding box in the frame. */
	protected Transform boxTransform = AngleConverter.identity();
	/** The object's frame in the world, and its inverse. */
	protected Transform frameTransform = AngleConverter.identity();
	protected Transform inverseFrameTransform = AngleConverter.identity();

	private Transform worldTransform = AngleConverter.identity();
	private List<PolygonLoop> holes = new ArrayList<>();
	private int selectedIndex = -1;
	private HoverInfo hover;
	private boolean needsRebuild = true;
	private float transparency;
	private float unitScale = 1f;
	private final Map<AttributeKey, Object> properties = new LinkedHashMap<>();

	public boolean hasAreaProperty() {
		return true;
	}

	public boolean supportsOpenings() {
		return false;
	}

	public boolean supportsHoles() {
		return true;
	}

	public boolean hasComponentsProperty() {
		return false;
	}

	public boolean isVolumetric() {
		return false;
	}

	public boolean isExportable() {
		return false;
	}

	public boolean supportsBinary() {
		return false;
	}

	public boolean isClosedSolid() {
		return false;
	}

	/** The type number of the object in files and in the create-mode buttons. */
	public int getTypeId() {
		return type;
	}

	/** The type name of a type number. */
	public String describeType(int typeId) {
		return typeName(typeId);
	}

	public String getDisplayName() {
		return getTypeName();
	}

	public String getGeometryString() {
		return describeType(getTypeId());
	}

	/** The factor from the frame's unit to metres. */
	public float getUnitScale() {
		return unitScale;
	}

	/** Sets the size of the group's rectangle (in the frame's unit). */
	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
		dirty = true;
	}

	public double getWidth(boolean local) {
		return local ? width : width * unitScale;
	}

	public double getLength(boolean local) {
		return local ? height : height * unitScale;
	}

	/** Sets the base outline (in the object's frame) and its holes, and rebuilds the object. */
	public void setVertices(List<Point33> vertices, List<PolygonLoop> holes) {
		vertexTable.setPoints(vertices);
		this.holes = holes != null ? new ArrayList<>(holes) : new ArrayList<>();
		markDirty();
		rebuildVertices();
	}

	public int getVertexCount() {
		return vertexTable.size();
	}

	/** The holes of the base outline ({@code local}: in the object's frame, else in the world). */
	public List<PolygonLoop> getHoles(boolean local) {
		if (local) {
			return holes;
		}
		List<PolygonLoop> world = new ArrayList<>();
		for (PolygonLoop loop : holes) {
			world.add(new PolygonLoop(vertexTransform(loop.getVertices(), getModelTransform())));
		}
		return world;
	}

	private static List<Point33> vertexTransform(List<Point33> points, Transform t) {
		List<Point33> out = new ArrayList<>();
		for (Point33 p : points) {
			Point33 q = new Point33(p);
			t.transform(q);
			out.add(q);
		}
		return out;
	}

	/** The vertices as a table value with the selected index ({@code local}: in the object's frame). */
	public IndexedList<Point33> getVertexTable(boolean local) {
		return new IndexedList<>(vertexTable.getVertices(VertexTable.POSITION, local ? null : getModelTransform()),
				selectedIndex);
	}

	/** Recomputes the outline's plane and the bounds from the vertex table. */
	public void recomputePoints(boolean notify) {
		List<Point33> points = vertexTable.getVertices(VertexTable.POSITION, null);
		basePlane = points.size() >= 3 ? new Plane3D(points, true) : null;
		baseOutline = basePlane;
		localBounds = new BlockStore();
		globalBounds = new BlockStore();
		if (notify) {
			fireEvent(ModelEventType.RECALCULATE_SHAPE, true);
		}
	}

	/** Rebuilds the object's points from its vertex table. */
	public void rebuildVertices() {
		recomputePoints(false);
		onVerticesRebuilt();
	}

	/** Called when the points have been rebuilt. */
	protected void onVerticesRebuilt() {
		needsRebuild = true;
	}

	/** Called after the vertex table changed, with the old table. */
	protected void onVertexTableChanged(IndexedList<Point33> oldTable) {
		notifyPropertyChange(AreaEditKind.VERTEX_TABLE, oldTable, true, false, false);
	}

	/** Checks the outline: drops vertices that repeat their predecessor. */
	public void verify() {
		List<Point33> points = vertexTable.getVertices(VertexTable.POSITION, null);
		List<Point33> kept = new ArrayList<>();
		for (Point33 p : points) {
			if (kept.isEmpty() || VectorMath.distance(kept.get(kept.size() - 1), p) > Settings2.EPSILON) {
				kept.add(p);
			}
		}
		if (kept.size() != points.size()) {
			vertexTable.setPoints(kept);
		}
	}

	public void markDirty() {
		dirty = true;
		needsRebuild = true;
	}

	/** Tells the views to redraw the object ({@code rebuild}: its 3D nodes too). */
	public void updateDisplay(boolean rebuild) {
		needsRebuild |= rebuild;
		fireEvent(ModelEventType.RECALCULATE_SHAPE, true);
	}

	public void setNeedsRebuild(boolean needsRebuild) {
		this.needsRebuild = needsRebuild;
	}

	// ---- transforms

	/** The transform of the object's frame into the model. */
	public Transform getModelTransform() {
		return new Transform(worldTransform);
	}

	/** The transform of the object's frame into the world. */
	public Transform getGlobalTransform() {
		return getModelTransform();
	}

	public Transform getInverseGlobalTransform() {
		Transform t = getGlobalTransform();
		t.invert();
		return t;
	}

	/** The transform the views draw and pick the object with. */
	public Transform getDisplayTransform() {
		return getGlobalTransform();
	}

	public Transform getRenderTransform() {
		return getGlobalTransform();
	}

	public Transform getInverseTransform() {
		return getInverseGlobalTransform();
	}

	public void setWorldTransform(Transform transform) {
		worldTransform = new Transform(transform);
		markDirty();
	}

	public Transform getLocalTransform() {
		return new Transform(frameTransform);
	}

	/** Places the object: the item's transform is its frame's ({@link #setLocalTransform}). */
	@Override
	public void setTransform(Matrix3 transform) {
		super.setTransform(transform);
		setLocalTransform(new Transform(transform));
	}

	public void setLocalTransform(Transform transform) {
		frameTransform = new Transform(transform);
		inverseFrameTransform = new Transform(transform);
		inverseFrameTransform.invert();
		setWorldTransform(transform);
	}

	/**
	 * The box transforms of the bounds: the box in the frame, the frame and its inverse; null without bounds.
	 */
	protected Transform[] computeBoxFrames(Transform frame, BlockStore bounds) {
		if (bounds == null || !bounds.isDefined()) {
			return null;
		}
		Transform box = AngleConverter.identity();
		Point32 c = bounds.getCenter();
		box.setTranslation(new gfx.FloatVector3((float) c.x, (float) c.y, (float) c.z));
		Transform f = frame != null ? new Transform(frame) : AngleConverter.identity();
		Transform inverse = new Transform(f);
		inverse.invert();
		return new Transform[] { box, f, inverse };
	}

	/** The projection of the model into the world (null: none). */
	public Matrix3 getProjection() {
		return new Matrix3(getModelTransform());
	}

	/** The points taken by the projection (null: as they are) into the world. */
	public List<Point32> project(List<Point33> points, Matrix3 projection) {
		List<Point32> out = new ArrayList<>();
		for (Point33 p : points) {
			Point32 q = new Point32(p);
			if (projection != null) {
				projection.transform(q);
			}
			out.add(q);
		}
		return out;
	}

	public BlockStore getBounds() {
		return globalBounds;
	}

	public boolean hitsBounds(BlockStore bounds) {
		return globalBounds != null && globalBounds.isDefined() && globalBounds.intersects(bounds);
	}

	public boolean containsPoint(double x, double y, double z) {
		return false;
	}

	public boolean hitsRegion(SelectionRegion region) {
		return false;
	}

	public double computeVolume() {
		return 0.0;
	}

	public double getSurfaceArea() {
		return computeArea();
	}

	/** The area of the base outline (in square metres). */
	public double computeArea() {
		List<Point33> points = vertexTable.getVertices(VertexTable.POSITION, null);
		Vector3 normal = PolygonUtils.normal(points);
		double ax = 0, ay = 0, az = 0;
		int n = points.size();
		for (int i = 0; i < n; i++) {
			Point33 a = points.get(i), b = points.get((i + 1) % n);
			ax += a.y * b.z - a.z * b.y;
			ay += a.z * b.x - a.x * b.z;
			az += a.x * b.y - a.y * b.x;
		}
		return 0.5 * Math.abs(ax * normal.x + ay * normal.y + az * normal.z) * unitScale * unitScale;
	}

	/** The nearest hit of a ray on the object, or null. */
	public RayHit pick(Point32 start, Vector3 direction) {
		return baseOutline != null ? baseOutline.intersect(start, direction, true, Double.POSITIVE_INFINITY) : null;
	}

	/**
	 * Where a ray hits the object: its nearest face ({@link #pick}), else the rectangle of its frame (its width
	 * along x and height along y, centred on the origin); null if it misses. The hit has the object's colour.
	 */
	@Override
	public Hit intersect(Point32 start, Vector3 direction) {
		RayHit hit = pick(start, direction);
		if (hit == null && width > 0 && height > 0)
			hit = frame.intersect(start, direction, true, width, (float) height);
		if (hit != null)
			hit.setColor(getColor() != null ? getColor().getRGB() : 0);
		return hit;
	}

	// ---- vertices, edges, faces

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void selectVertex(int index, boolean notify) {
		int old = selectedIndex;
		selectedIndex = index;
		if (notify && old != index) {
			fireEvent(ModelEventType.SELECTED_VERTEX_INDEX_MODIFIED, false);
		}
	}

	public int getActiveIndex() {
		return selectedIndex;
	}

	/** The index among all vertices of a vertex of the outline. */
	public int toGlobalIndex(int i) {
		return i;
	}

	/** The index in the outline of a vertex among all vertices. */
	public int toLocalIndex(int i) {
		return i;
	}

	public Point33 getVertex(int i, boolean local) {
		List<Point33> points = vertexTable.getVertices(VertexTable.POSITION, local ? null : getModelTransform());
		return i >= 0 && i < points.size() ? points.get(i) : null;
	}

	/** The world point of a vertex, to mark it selected. */
	public Point32 getSelectionPoint(int i) {
		Point33 p = getVertex(i, false);
		return p != null ? new Point32(p) : null;
	}

	public Point33[] getEdge(int i, boolean local) {
		int n = getVertexCount();
		if (i < 0 || n == 0) {
			return null;
		}
		return new Point33[] { getVertex(i % n, local), getVertex((i + 1) % n, local) };
	}

	public List<Point33> getFaceVertices(int i, boolean local) {
		return vertexTable.getVertices(VertexTable.POSITION, local ? null : getModelTransform());
	}

	public int pickVertex(int x, int y, Constraint3 view, Point32 point, double tolerance) {
		return PickUtil.pickIndex(x, y, vertexTable.getVertices(VertexTable.POSITION, null), getProjection(), view,
				tolerance);
	}

	public int pickEdge(int x, int y, Constraint3 view, Point32 point, double tolerance) {
		return -1;
	}

	public int pickFace(int x, int y, Constraint3 view, Point32 point, double tolerance) {
		return -1;
	}

	public HoverInfo getHover() {
		return hover;
	}

	public void setHover(HoverInfo hover) {
		this.hover = hover;
	}

	public int getRenderVertexCount() {
		return getVertexCount();
	}

	public int getRenderTriangleCount() {
		return Math.max(0, getVertexCount() - 2);
	}

	public int getExportVertexCount() {
		return getRenderVertexCount();
	}

	public int getExportTriangleCount() {
		return getRenderTriangleCount();
	}

	// ---- properties

	public Stream<AttributeKey> getPropertyKeys() {
		return Stream.of(AreaEditKind.values());
	}

	public EditState getEditability(AttributeKey key, Object value) {
		return isReadOnly() ? EditState.READ_ONLY : EditState.ENABLED;
	}

	public Object getProperty(AttributeKey key) {
		AreaEditKind kind = key.as(AreaEditKind.class);
		if (kind == AreaEditKind.NUM_POINTS) {
			return getVertexCount();
		}
		if (kind == AreaEditKind.AREA) {
			return new Measure<>(AreaUnit.METRE2, computeArea());
		}
		if (kind == AreaEditKind.VERTEX_TABLE) {
			return getVertexTable(false);
		}
		return properties.get(key);
	}

	public boolean setProperty(AttributeKey key, Object value, boolean inUiThread) {
		Object old = properties.put(key, value);
		notifyPropertyChange(key, old, true, inUiThread, inUiThread);
		return true;
	}

	public Map<AttributeKey, String> getPropertyLabels() {
		Map<AttributeKey, String> labels = new LinkedHashMap<>();
		return labels;
	}

	public Map<AttributeKey, String> getPropertyValues() {
		Map<AttributeKey, String> values = new LinkedHashMap<>();
		return values;
	}

	/** Tells the listeners a property changed (with its old value). */
	protected void propertyChanged(AttributeKey key, Object oldValue) {
		notifyPropertyChange(key, oldValue, true, false, false);
	}

	/** Tells the listeners a property changed; {@code modified}: the object is marked modified. */
	protected void notifyPropertyChange(AttributeKey key, Object oldValue, boolean modified, boolean undoable,
			boolean inUiThread) {
		dirty |= modified;
		fireEvent(ModelEventType.RECALCULATE_SHAPE, modified);
	}

	public boolean hasComponents() {
		return false;
	}

	/** The state of the object a drag starts from: its transforms by name. */
	public ConfigStore2 captureState() {
		ConfigStore2<String, Object> state = new ConfigStore2<>();
		state.put("toWorld", getGlobalTransform());
		state.put("toLocal", getInverseGlobalTransform());
		state.put("frame", new Transform(frameTransform));
		state.put("frameInverse", new Transform(inverseFrameTransform));
		return state;
	}

	/** The legacy "key=value" properties. */
	@Deprecated
	public boolean applyProperties(String properties) {
		return properties == null || properties.isEmpty();
	}

	/** The lines of the object's text form. */
	public List<String> describeProperties() {
		return new ArrayList<>();
	}

	/** Reads the lines of the object's text form. */
	public void readProperties(List<String> lines, Model2 model) {
	}

	public List<String> getInfoLines() {
		return new ArrayList<>();
	}

	public FaceSurface getFaceSurface() {
		return null;
	}

	// ---- binary form

	public void writeData(FormatOptions options) {
		try {
			options.getOutput().writeInt(getVertexCount());
			for (Point33 p : vertexTable.getVertices(VertexTable.POSITION, null)) {
				options.getOutput().writeFloat(p.x);
				options.getOutput().writeFloat(p.y);
				options.getOutput().writeFloat(p.z);
			}
		} catch (IOException e) {
			Log.logger.error(Log.stackTrace(e));
		}
	}

	public boolean readData(DataInputStream stream, String fileUrl, String folder) {
		try {
			int n = stream.readInt();
			List<Point33> points = new ArrayList<>();
			for (int i = 0; i < n; i++) {
				points.add(new Point33(stream.readFloat(), stream.readFloat(), stream.readFloat()));
			}
			vertexTable.setPoints(points);
			return true;
		} catch (IOException e) {
			Log.logger.debug(Log.stackTrace(e));
			return false;
		}
	}

	public int getBinarySize() {
		return 0;
	}

	public boolean writeBinary(ByteBuffer buffer) {
		return false;
	}

	public Mesh buildMesh(boolean uv, boolean flipNormals, double scale, int smoothPasses, double maxEdgeAngle,
			boolean hires, boolean sphericalOrigin) {
		return null;
	}

	/** The outline on the ground plane (x, z of the world). */
	public List<Range> outline2D() {
		List<Range> outline = new ArrayList<>();
		for (Point33 p : vertexTable.getVertices(VertexTable.POSITION, getGlobalTransform())) {
			outline.add(new Range(p.x, p.z));
		}
		return outline;
	}

	// ---- display

	public boolean isPickable() {
		return selectable && !isReadOnly();
	}

	public boolean isEditing() {
		return editable && selectedIndex != -1;
	}

	/** The object is drawn as a shell (highlighted). */
	public boolean isShell() {
		return selectedIndex != -1 || hover != null;
	}

	public boolean isWireframe() {
		return Session.current() != null && Session.current().isWireframe();
	}

	/** Whether the object is highlighted in a layer of a view. */
	public boolean isHighlighted(int layer, boolean hovered, boolean selected) {
		return (selected && selectedIndex != -1) || (hovered && hover != null);
	}

	/** The render style of the object in a layer of a view. */
	public String getLayerStyle(int layer) {
		return getTypeName();
	}

	public float getTransparency() {
		return transparency;
	}

	/** The material the object is exported with (null: none). */
	public org.jogamp.java3d.Material getMaterial() {
		return null;
	}

	public Color getStateColor(SelectionState state) {
		return RenderStyles.resolveColor(state, "", getColor(), null);
	}

	/** The edit mode of the object's handles (the number of handles it shows). */
	public int getEditMode() {
		return 0;
	}

	/** The 3D view's nodes of the object. */
	public BranchGroup buildRenderGroup(Constraint3 view) {
		return null;
	}

	/** The Java3D geometry of the object. */
	public Object getGeometryObject() {
		return null;
	}

	/** Paints the object's 2-D marks over a view. */
	public void paint(Constraint3 view, Graphics2D g) {
	}

	/** Paints the object's name and selection over a view. */
	public void paintOverlay(Constraint3 view, Graphics2D g) {
	}

	/** Drags the hovered vertex to the pointer; true if it moved. */
	public boolean dragVertex(GeometryOverlay overlay, Constraint3 view, DragEvent event, int x, int y,
			Point32 point, boolean snap, DragOptions options) {
		return false;
	}

	/** Drags the hovered face along its normal; true if it moved. */
	public boolean dragFace(GeometryOverlay overlay, Constraint3 view, DragEvent event, int x, int y,
			Point32 point, boolean snap, DragOptions options) {
		return false;
	}

	/** Deletes a vertex of the outline (an outline keeps at least three). */
	public void deleteVertex(GeometryOverlay overlay, int i, boolean inUiThread) {
		List<Point33> points = vertexTable.getVertices(VertexTable.POSITION, null);
		if (frozen || points.size() <= 3 || i < 0 || i >= points.size())
			return;
		IndexedList<Point33> old = getVertexTable(false);
		points.remove(i);
		setVertices(points, holes);
		notifyPropertyChange(AreaEditKind.VERTEX_TABLE, old, true, false, inUiThread);
	}

	/** Deletes an element (a vertex of the outline). */
	public void deleteElement(GeometryOverlay overlay, int i, boolean inUiThread) {
		deleteVertex(overlay, i, inUiThread);
	}
}
