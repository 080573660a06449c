package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Transform;
import gfx.Vector3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

/**
 * Base of the solids placed by a centre and a size (the sphere): the local transform (position of the centre), the
 * radius, the local and world boxes, the handles and the click stages of the interactive creation, the named child
 * items, the display settings and the property keys, labels and values the property panel shows.
 */
public abstract class GeometryBase extends Constraint2 {

	/** The key of the model's coordinate frame that the points of the text form are given in. */
	protected static final String coordinateKey = "coordinates";

	/** The radius in the local unit (metres divided by the unit scale). */
	protected float radius;
	/** The solid has been placed (its first click or its load). */
	protected boolean hasGeometry;
	protected BlockStore localBox = new BlockStore();
	protected BlockStore worldBox = new BlockStore();
	/** A little more than the largest extent, in metres: how far a pick may be from the solid. */
	protected float maxExtent;
	/** The clicks of the current creation step. */
	protected int clickCount;

	private Transform localTransform = AngleConverter.identity();
	private float unitScale = 1f;
	private final Map<String, Object> children = new LinkedHashMap<>();
	private final Map<String, Boolean> flags = new LinkedHashMap<>();
	private final Map<AttributeKey, Object> propertyValues = new LinkedHashMap<>();
	private Session session;
	private int selectedHandle = -1;
	private boolean active = true;
	private boolean modified;
	private float alpha = 1f;
	private float pointSize = 1f;
	private int edgeMode;
	private int faceMode;
	private String caption;
	private String styleName;
	private Object extra;
	private Point33 anchorPoint;

	protected GeometryBase() {
	}

	protected GeometryBase(Session session, Context context) {
		super(session, context);
		this.session = session;
	}

	/** The type number of the solid in files and in the create-mode buttons. */
	public abstract int getTypeId();

	public boolean isSolid() {
		return false;
	}

	public boolean allowsRotation() {
		return true;
	}

	public boolean isResizable() {
		return false;
	}

	public boolean isTransformable() {
		return false;
	}

	public boolean isMeasurable() {
		return false;
	}

	public boolean isGroup() {
		return false;
	}

	/** The creation stage: how many of the creation clicks have been made. */
	public int getStage() {
		return hasGeometry ? 1 : 0;
	}

	// ---- properties

	/** The keys of the properties the property panel shows. */
	public Stream<AttributeKey> getPropertyKeys() {
		return Stream.of(DimensionAttr.DIMENSIONS);
	}

	/** The labels of the properties. */
	public Map<AttributeKey, String> getLabels() {
		Map<AttributeKey, String> labels = new LinkedHashMap<>();
		labels.put(DimensionAttr.DIMENSIONS, DimensionAttr.DIMENSIONS.name());
		return labels;
	}

	/** The properties shown with their labels. */
	public Map<AttributeKey, String> getVisibleProperties() {
		return new LinkedHashMap<>();
	}

	/** Adds the labels of the keys to the visible properties. */
	protected void addProperties(Map<AttributeKey, String> map, AttributeKey[] keys) {
		Map<AttributeKey, String> labels = getLabels();
		for (AttributeKey key : keys) {
			map.put(key, labels.getOrDefault(key, String.valueOf(key)));
		}
	}

	/** Adds the formatted value of the key to the visible properties. */
	protected void addProperties(AttributeKey key, Map<AttributeKey, String> map) {
		Object value = getPropertyValue(key);
		map.put(key, value != null ? value.toString() : "");
	}

	public EditState getPropertyAccess(AttributeKey key, Object value) {
		return isLocked() ? EditState.READ_ONLY : EditState.ENABLED;
	}

	public Object getPropertyValue(AttributeKey key) {
		return propertyValues.get(key);
	}

	public boolean setPropertyValue(AttributeKey key, Object value, boolean undoable) {
		Object old = propertyValues.put(key, value);
		applyPropertyValue(key, old, true, undoable, undoable);
		return true;
	}

	/** Records a changed property: the item is modified and its listeners told (with the old value). */
	protected void applyPropertyValue(AttributeKey key, Object oldValue, boolean notify, boolean undoable,
			boolean inUiThread) {
		modified = true;
		if (notify) {
			notifyPropertyChanged(key, oldValue);
		}
	}

	/** Tells the item's listeners that a property changed. */
	protected void notifyPropertyChanged(AttributeKey key, Object oldValue) {
		dirty = true;
		fireEvent(ModelEventType.RECALCULATE_SHAPE, true);
	}

	/** Sets the properties from the legacy "key=value" form; false if a key is unknown. */
	@Deprecated
	public boolean applyProperties(String properties) {
		return properties == null || properties.isEmpty();
	}

	// ---- geometry

	/** The factor from the local unit to metres. */
	public float getUnitScale() {
		return unitScale;
	}

	public Transform getLocalTransform() {
		return new Transform(localTransform);
	}

	public void setLocalTransform(Transform transform) {
		localTransform = new Transform(transform);
		hasGeometry = true;
	}

	/** The transform of the solid is its local transform (its centre and axes). */
	@Override
	public Transform getMatrix() {
		return getLocalTransform();
	}

	@Override
	public void setTransform(Matrix3 transform) {
		super.setTransform(transform);
		setLocalTransform(new Transform(transform));
	}

	/** The transform from the solid's frame to the world: its local transform scaled to metres. */
	public Transform getWorldTransform() {
		Transform world = new Transform(localTransform);
		Transform scale = AngleConverter.scaleIdentity();
		scale.m00 = scale.m11 = scale.m22 = unitScale;
		world.mul(scale);
		return world;
	}

	/** The transform the 3D view draws the solid with. */
	public Transform getRenderTransform() {
		return getWorldTransform();
	}

	public Transform getInverseTransform() {
		Transform inverse = getWorldTransform();
		inverse.invert();
		return inverse;
	}

	/** The place of the solid: its centre. */
	@Override
	public Point33 getOrigin() {
		return getCenter();
	}

	/** The centre of the solid in the coordinates of its context. */
	public Point33 getCenter() {
		return new Point33(localTransform.m03, localTransform.m13, localTransform.m23);
	}

	public void setCenter(float x, float y, float z) {
		localTransform.m03 = x;
		localTransform.m13 = y;
		localTransform.m23 = z;
		hasGeometry = true;
		dirty = true;
	}

	/** Places the centre at a point. */
	public void setCenter(gfx.Point3 center, boolean notify) {
		if (center != null) {
			setCenter((float) center.getX(), (float) center.getY(), (float) center.getZ());
		}
	}

	public void setCenter(Point32 center) {
		if (center != null) {
			setCenter((float) center.x, (float) center.y, (float) center.z);
		}
	}

	/** Places the centre at a point given in the coordinates of a context (null: the solid's own). */
	public void setCenter(Tuple3d point, Context context, boolean notify) {
		if (point == null) {
			return;
		}
		if (context != null) {
			setContext(context);
		}
		setCenter((float) point.x, (float) point.y, (float) point.z);
		if (notify) {
			notifyPropertyChanged(DimensionAttr.DIMENSIONS, null);
		}
	}

	public void setPosition(Point33 position) {
		setCenter(position.x, position.y, position.z);
	}

	/** Remembers which point stays in place and where it was before a move. */
	protected void setAnchor(AnchorMode mode, Point33 previous) {
		anchorPoint = previous;
	}

	/** The centre in world coordinates, for ray tests. */
	protected Point32 getRayStore() {
		return Callback.toWorld(getCenter(), null);
	}

	/** The radius in metres ({@code local}: in the local unit). */
	public float getRadius(boolean local) {
		return local ? radius : radius * unitScale;
	}

	/** Sets the size (the radius, in metres). */
	public void setSize(double size, boolean undoable) {
		radius = (float) (size / unitScale);
		recalculate();
	}

	/** Sets the size (the radius) in the local unit. */
	public void resize(double size, boolean undoable) {
		radius = (float) size;
		recalculate();
	}

	public float getScale() {
		return getRadius(true);
	}

	public double getVolume() {
		return 0.0;
	}

	/** Recomputes the boxes and the extent after a change. */
	public void recalculate() {
		updateBounds();
	}

	/** Tells the views that the boxes changed. */
	protected void updateBounds() {
		dirty = true;
	}

	public boolean intersects(BlockStore box) {
		return worldBox != null && BlockStore.isValid(worldBox) && worldBox.intersects(box);
	}

	/** Makes the solid ready for the scene once its size and position are set. */
	public void initialize() {
		recalculate();
		finished = true;
	}

	/** A mesh of the solid (a {@link Geometry} with its matrix). */
	public abstract Geometry getGeometry();

	public abstract Geometry createMesh(boolean uv, boolean flip, double scale, int passes, double tolerance,
			boolean smooth, boolean merge);

	/** The solid as a fit constraint: the points between it and a smaller copy. */
	public abstract Constants subtract(List<AbstractLayout> items, List<Item> entries, boolean flag, int n,
			Map<Settings3, Settings3> settings, int n2);

	/** The size a detection reports for the solid: its radius (in metres unless {@code local}). */
	public float getScore(boolean local) {
		return getRadius(local);
	}

	/** Sets a named property of the solid (e.g. the fit it was refined with); {@code notify} marks it changed. */
	public void setProperty(String key, Object value, boolean notify) {
		setProperty(key, value);
		if (notify)
			setDirty(true);
	}

	// ---- handles and creation

	public int getHandleCount() {
		return 0;
	}

	public Point33 getHandlePoint(int index, boolean local) {
		return null;
	}

	public int pickHandle(int x, int y, Constraint3 view, Point32 point, double tolerance) {
		return -1;
	}

	public int getSelectedHandle() {
		return selectedHandle;
	}

	public void setSelectedHandle(int handle) {
		selectedHandle = handle;
	}

	public boolean canDrag(GeometryOverlay overlay, Constraint3 view) {
		return false;
	}

	public void onPress(GeometryOverlay overlay, Constraint3 view, Point32 point, Vector3 direction,
			FrameLoader loader, boolean flag) {
	}

	public void onHandleDrag(GeometryOverlay overlay, Constraint3 view, Point32 point, int handle, FrameLoader loader,
			boolean flag) {
	}

	public boolean onKey(String key, GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y,
			Point32 point, boolean flag, FrameLoader loader) {
		return false;
	}

	public boolean onClick(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, Point32 point,
			boolean flag, FrameLoader loader) {
		clickCount++;
		return false;
	}

	public boolean onDoubleClick(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y,
			Point32 point, boolean flag, FrameLoader loader) {
		return false;
	}

	public boolean onRightClick(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y,
			Point32 point, boolean flag, FrameLoader loader) {
		return false;
	}

	/** Called once the creation is finished. */
	public void onCreated() {
		modified = true;
		finish();
	}

	/** Called when the solid has been read from a project. */
	public void onLoad(Object source, Model2 model) {
	}

	// ---- text form

	public void loadFromLines(List<String> lines, Model2 model) {
	}

	public List<String> describe() {
		return new ArrayList<>();
	}

	/** The report lines of the solid. */
	public List<String> getInfoLines(Matrix3 matrix, String label, String defaultName) {
		return new ArrayList<>();
	}

	/** A point in the report's form: its coordinates in the report's frame. */
	protected String getAppearanceSpec(Point33 point, Matrix3 matrix, String format) {
		Point32 p = new Point32(point);
		if (matrix != null) {
			matrix.transform(p);
		}
		return ModelWriter.format(p);
	}

	// ---- children and flags

	public Object getChild(String key) {
		return children.get(key);
	}

	public void putChild(String key, Object child, boolean notify) {
		children.put(key, child);
		dirty |= notify;
	}

	/** The names of the sub-items the tree shows under the solid. */
	public Object getChildren() {
		return new ArrayList<>(children.keySet());
	}

	public void setFlag(String key, boolean value) {
		flags.put(key, value);
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isModified() {
		return modified;
	}

	public Session getSession() {
		return session;
	}

	public boolean isActive() {
		return active && isVisible();
	}

	public boolean isPickable() {
		return selectable && !locked;
	}

	// ---- display

	/** Sets the opacity (0 clear .. 1 opaque). */
	public void setAlpha(float alpha, boolean notify) {
		this.alpha = alpha;
		dirty = true;
	}

	public float getAlpha() {
		return alpha;
	}

	public float getPointSize() {
		return pointSize;
	}

	public int getEdgeMode() {
		return edgeMode;
	}

	public int getFaceMode() {
		return faceMode;
	}

	public boolean isFilled() {
		return faceMode != 0;
	}

	public boolean isOutlined() {
		return edgeMode != 0;
	}

	public String getCaption() {
		return caption;
	}

	public String getStyleName() {
		return styleName;
	}

	public Object getExtra() {
		return extra;
	}

	/** The name of the appearance the 3D view draws the solid with. */
	public String getAppearanceName() {
		return styleName != null ? styleName : getTypeName();
	}

	/** The appearance of the group the solid belongs to in the view (null: its own). */
	public String getGroupAppearance(Object group) {
		return null;
	}

	/** Whether the solid is in the view's selected group. */
	public boolean isInGroup(Object group, boolean deep, boolean selectedOnly) {
		return group != null && (group == this || group == getDocument());
	}

	/** The 3D view's nodes of the solid. */
	public BranchGroup createSceneGraph(Constraint3 view) {
		return null;
	}

	public void paintOverlay(Constraint3 view, Graphics2D g) {
	}

	/** Draws the debug marks (the boxes) over the view. */
	protected void paintDebugOverlay(Constraint3 view, Graphics2D g) {
		g.setColor(Color.MAGENTA);
	}

	/** Draws the name and caption of the solid over the view. */
	protected void paintDecorations(Constraint3 view, Graphics2D g) {
	}
}
