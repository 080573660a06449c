package unnamed;

import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;
import gfx.Transform;
import gfx.Vector3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Tuple3f;

public class Sphere2
extends GeometryBase {
    public static final int TYPE_ID = 3408;
    @Deprecated
    public static final String TEXT_KEY_HEADER;
    @Deprecated
    public static final String TEXT_KEY_INFO;
    @Deprecated
    public static final String TEXT_KEY_RADIUS;
    @Deprecated
    public static final String TEXT_KEY_SIZE;
    @Deprecated
    public static final String TEXT_KEY_UNIT;
    @Deprecated
    public static final String TEXT_KEY_LABEL;
    private static final int HANDLE_OFFSET = 2;
    private static final String KEY_PIVOT;
    private static final String NO_MODE;
    private String mode;
    private int stage = 0;
    private static final String[] strings;

    @Override
    public int getTypeId() {
        return 3408;
    }

    @Override
    public boolean isSolid() {
        return true;
    }

    @Override
    public Stream<AttributeKey> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(GeometryProperty.values()));
    }

    @Override
    public Map<AttributeKey, String> getLabels() {
        Map map = super.getLabels();
        map.put(BaseProperty.AREA, Messages.format(strings[53], new Object[0]));
        map.put(GeometryProperty.AREA, Messages.format(strings[0], new Object[0]));
        map.put(GeometryProperty.VOLUME, Messages.format(strings[44], new Object[0]));
        return map;
    }

    @Override
    public Map<AttributeKey, String> getVisibleProperties() {
        Map map = super.getVisibleProperties();
        this.addProperties(map, new AttributeKey[]{BaseProperty.AREA, GeometryProperty.VOLUME});
        this.addProperties(GeometryProperty.VOLUME, map);
        return map;
    }

    @Override
    public int getStage() {
        return this.stage;
    }

    public Sphere2() {
    }

    public Sphere2(Session session, Context context) {
        super(session, context);
    }

    @Override
    public boolean allowsRotation() {
        return false;
    }

    @Override
    public boolean isValid() {
        if (!this.hasGeometry || this.radius == 0.0f) {
            return false;
        }
        return true;
    }

    @Override
    public void recalculate() {
        this.setLocalTransform(this.getLocalTransform());
        this.localBox = new BlockStore();
        this.worldBox = new BlockStore();
        if (this.radius == 0.0f) {
            this.radius = (float)Constants2.defaultRadius;
        }
        this.maxExtent = 1.1f * this.getUnitScale() * this.radius;
        if (!this.isValid()) {
            return;
        }
        this.localBox.include(-this.radius, -this.radius, -this.radius);
        this.localBox.include(this.radius, this.radius, this.radius);
        Point33 center = this.getCenter();
        double x = center.x;
        double y = center.y;
        double z = center.z;
        float worldRadius = this.getRadius(false);
        this.worldBox.include(x - (double)worldRadius, y - (double)worldRadius, z - (double)worldRadius);
        this.worldBox.include(x + (double)worldRadius, y + (double)worldRadius, z + (double)worldRadius);
        if (this.worldBox.isDefined()) {
            this.maxExtent = 1.1f * this.getUnitScale() * (float)Math.min(this.localBox.getSizeX(), Math.max(this.localBox.getSizeY(), this.localBox.getSizeZ()));
        }
        this.updateBounds();
    }

    @Override
    @Deprecated
    public boolean applyProperties(String string) {
        boolean legacy = FeatureFlags.isLegacyMode();
        if (string != null && !"".equals(string)) {
            ConfigStore2 store = Drawing.parseEntries(string);
            boolean applied = true;
            if (store != null) {
                Iterator iterator = store.entries().iterator();
                boolean skipCheck = legacy;
                while (skipCheck || iterator.hasNext()) {
                    skipCheck = false;
                    Map.Entry entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    String value = (String)entry.getValue();
                    String lowerKey = key.toLowerCase();
                    switch (lowerKey.hashCode()) {
                        case -1364013995: {
                            if (!lowerKey.equals(strings[39])) {
                                applied = false;
                                continue;
                            }
                            break;
                        }
                        case -938578798: {
                            if (!lowerKey.equals(strings[22])) {
                                applied = false;
                                continue;
                            }
                            this.radius = Float.parseFloat(value);
                            if (!legacy) continue;
                            break;
                        }
                        case 1369963679: {
                            if (!lowerKey.equals(strings[42])) {
                                applied = false;
                                continue;
                            }
                            this.mode = value;
                            if (legacy) {
                                applied = false;
                            }
                            continue;
                        }
                        default: {
                            applied = false;
                            continue;
                        }
                    }
                    // The stored center is written as "x z y" with x mirrored.
                    String[] parts = value.split(" ");
                    this.setCenter(-Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[2].trim()), Float.parseFloat(parts[1].trim()));
                    if (legacy) {
                        this.mode = value;
                        applied = false;
                    }
                }
                this.refresh();
                this.recalculate();
            }
            return applied;
        }
        return true;
    }

    @Override
    public EditState getPropertyAccess(AttributeKey attributeKey, Object object) {
        GeometryProperty property = attributeKey.cast(GeometryProperty.class);
        if (property == null) {
            return super.getPropertyAccess(attributeKey, object);
        }
        EditState editState = this.isLocked() ? EditState.READ_ONLY : EditState.ENABLED;
        switch (property) {
            case AREA: {
                return EditState.READ_ONLY;
            }
            case VOLUME: {
                return editState;
            }
        }
        Log.logger.error(strings[25] + this.getClass().getSimpleName() + strings[31] + attributeKey + "");
        return EditState.READ_ONLY;
    }

    @Override
    public Object getPropertyValue(AttributeKey attributeKey) {
        GeometryProperty property = attributeKey.cast(GeometryProperty.class);
        if (property == null) {
            return super.getPropertyValue(attributeKey);
        }
        boolean scaled = false;
        switch (property) {
            case AREA: {
                return new Measure<AreaUnit>(AreaUnit.METRE2, this.getAreaScaled(scaled));
            }
            case VOLUME: {
                return new Measure<VolumeUnit>(VolumeUnit.METRE3, this.getVolumeScaled(scaled));
            }
        }
        Log.logger.error(strings[45] + this.getClass().getSimpleName() + strings[23] + attributeKey + "");
        return null;
    }

    @Override
    public boolean setPropertyValue(AttributeKey attributeKey, Object object, boolean flag) {
        boolean legacy = FeatureFlags.isLegacyMode();
        GeometryProperty property = attributeKey.cast(GeometryProperty.class);
        if (property == null) {
            return super.setPropertyValue(attributeKey, object, flag);
        }
        Object oldValue = this.getPropertyValue(attributeKey);
        switch (property) {
            case AREA: {
                return false;
            }
            case VOLUME: {
                if (!(object instanceof Measure)) return false;
                Measure measure = (Measure)object;
                if (!measure.hasDimension(ChannelGroup.VOLUME)) return false;
                double volume = measure.getValue(VolumeUnit.METRE3).doubleValue();
                // 4/3 * pi, so that volume = factor * r^3
                double factor = 4.1887902047863905;
                double newRadius = Math.pow(volume / factor, 0.3333333333333333);
                this.setSize(newRadius, flag);
                if (legacy) return false;
                this.applyPropertyValue(attributeKey, oldValue, true, flag, flag);
                return true;
            }
        }
        Log.logger.error(strings[45] + this.getClass().getSimpleName() + strings[37] + attributeKey + "");
        return false;
    }

    @Override
    public void setSize(double d, boolean flag) {
        // The radius is kept positive and at least half the default radius.
        if (d < 0.0) {
            d = -d;
        }
        if (d < Constants2.defaultRadius / 2.0) {
            d = Constants2.defaultRadius / 2.0;
        }
        Measure<AreaUnit> oldArea = new Measure<AreaUnit>(AreaUnit.METRE2, this.getAreaScaled(false));
        Measure<VolumeUnit> oldVolume = new Measure<VolumeUnit>(VolumeUnit.METRE3, this.getVolumeScaled(false));
        super.setSize(d, flag);
        this.notifyPropertyChanged(GeometryProperty.AREA, oldArea);
        this.notifyPropertyChanged(GeometryProperty.VOLUME, oldVolume);
    }

    public double getAreaScaled(boolean scaled) {
        if (!this.isValid()) {
            return 0.0;
        }
        double area = this.getSurfaceArea();
        if (scaled) {
            area /= (double)(this.getUnitScale() * this.getUnitScale());
        }
        return area;
    }

    public double getSurfaceArea() {
        if (!this.isValid()) {
            return -1.0;
        }
        double r = this.getRadius(false);
        return 12.566370614359172 * r * r;
    }

    public double getVolumeScaled(boolean scaled) {
        if (!this.isValid()) {
            return 0.0;
        }
        return this.getVolume() / (double)(this.getUnitScale() * this.getUnitScale() * this.getUnitScale());
    }

    @Override
    public double getVolume() {
        if (!this.isValid()) {
            return -1.0;
        }
        double r = this.getRadius(false);
        return 12.566370614359172 * r * r * r / 3.0;
    }

    public boolean placeAt(Point32 point) {
        if (point == null) {
            return false;
        }
        Point33 oldCenter = this.getCenter();
        this.setCenter(point);
        this.setAnchor(AnchorMode.CENTER, oldCenter);
        return true;
    }

    @Override
    public void onPress(GeometryOverlay overlay, Constraint3 view, Point32 point, Vector3 direction, FrameLoader loader, boolean flag) {
        boolean compat = FeatureFlags.isCompat();
        boolean proceed = true;
        Point32 localPoint = Callback.toLocal(point, this.getContext());
        Log.logger.debug(strings[20]);
        if (this.stage == 0) {
            this.placeAt(localPoint);
            ++this.stage;
            if (compat) {
                proceed = false;
            }
        }
        if (proceed && this.stage == 1) {
            Range range = view.project(point);
            this.placeAtScreen(view, (int)range.x, (int)range.y);
            ++this.stage;
            this.refresh();
        }
    }

    @Override
    public void onHandleDrag(GeometryOverlay overlay, Constraint3 view, Point32 point, int handle, FrameLoader loader, boolean flag) {
        if (handle == -1) return;
        if (handle >= this.getStage()) {
            return;
        }
        Point32 localPoint = Callback.toLocal(point, this.getContext());
        boolean moved = false;
        if (handle == 0) {
            this.placeAt(localPoint);
            moved = true;
        }
        if (handle == 1) {
            Range range = view.project(point);
            this.placeAtScreen(view, (int)range.x, (int)range.y);
            moved = true;
        }
        if (!moved) return;
        this.refresh();
        if (!strings[24].equals(this.mode)) return;
        if (!this.isValid()) return;
        this.createChildItem();
    }

    private void createChildItem() {
        double tolerance = 0.05;
        Project project = this.getContext().getProjectView();
        if ((project != null ? project.getActiveModel() : null) == null) {
            return;
        }
        if (!this.isValid()) {
            return;
        }
        ProjectSettings settings = Workspace.current().getProjectSettings();
        ChildObject found = ObjectFactory.findChild(tolerance, this, new Point32(this.getCenter()), settings);
        if (found == null) {
            return;
        }
        if (!found.isValid()) {
            return;
        }
        Axes axes = found.getAxes();
        double sizeX = found.getDimX(false);
        double sizeY = found.getDimY(false);
        double sizeZ = found.getDimZ(false);
        // Same origin as the found object, with the second axis reversed.
        Axes flippedAxes = new Axes();
        flippedAxes.setOrigin(axes.getOrigin());
        FloatVector3 direction = axes.getXAxis();
        FloatVector3 normal = axes.getYAxis();
        normal.negate();
        flippedAxes.setAxes(direction, normal, false, false);
        ChildObject child;
        if (this.getChild(strings[2]) instanceof ChildObject) {
            child = (ChildObject)this.getChild(strings[2]);
        } else {
            child = ChildObject.create(flippedAxes, this.getContext(), sizeX, sizeY, sizeZ, "", this.getAlpha(), false, false, this.getPointSize(), this.getEdgeMode(), this.getFaceMode());
            child.initialize();
            this.putChild(strings[2], child, false);
        }
        child.setBounds(flippedAxes, -0.5 * sizeX, -0.5 * sizeY, -0.5 * sizeZ, 0.5 * sizeX, 0.5 * sizeY, 0.5 * sizeZ);
        child.recalculate();
        child.refresh();
    }

    @Override
    public void onLoad(Object object, Model2 model) {
    }

    @Override
    public Point33 getHandlePoint(int index, boolean local) {
        if (!this.isValid()) {
            return null;
        }
        if (index == 0) {
            if (local) {
                return new Point33();
            }
            return this.getCenter();
        }
        if (index == 1) {
            return null;
        }
        return this.computeHandle(index - 2, local);
    }

    /** Corner of the cube around the sphere; 0-3 lie at z = -radius, 4-7 at z = +radius. */
    private Point33 computeHandle(int index, boolean local) {
        Transform transform = this.getWorldTransform();
        float r = this.radius;
        Point33 corner = new Point33();
        if (index == 0) {
            corner.set(-r, -r, -r);
        }
        if (index == 1) {
            corner.set(r, -r, -r);
        }
        if (index == 2) {
            corner.set(r, r, -r);
        }
        if (index == 3) {
            corner.set(-r, r, -r);
        }
        if (index == 4) {
            corner.set(-r, -r, r);
        }
        if (index == 5) {
            corner.set(r, -r, r);
        }
        if (index == 6) {
            corner.set(r, r, r);
        }
        if (index == 7) {
            corner.set(-r, r, r);
        }
        if (!local && transform != null) {
            transform.transform(corner);
        }
        return corner;
    }

    private List<Point33> getCornerPoints(int face, boolean local) {
        Transform transform = this.getWorldTransform();
        float r = this.radius;
        float sign = face == 0 ? -1 : 1;
        new Point33();
        ArrayList<Point33> arrayList = new ArrayList<Point33>();
        Point33 corner = new Point33(-r, -r, sign * r);
        if (!local && transform != null) {
            transform.transform(corner);
        }
        arrayList.add(corner);
        corner = new Point33(r, -r, sign * r);
        if (!local && transform != null) {
            transform.transform(corner);
        }
        arrayList.add(corner);
        corner = new Point33(r, r, sign * r);
        if (!local && transform != null) {
            transform.transform(corner);
        }
        arrayList.add(corner);
        corner = new Point33(-r, r, sign * r);
        if (!local && transform != null) {
            transform.transform(corner);
        }
        arrayList.add(corner);
        return arrayList;
    }

    @Override
    public float getScale() {
        return this.getRadius(true);
    }

    @Override
    public Object getChildren() {
        List list = new ArrayList<>();
        if (!strings[24].equals(this.mode) || !(this.getChild(strings[2]) instanceof ChildObject)) {
            list = Nodes.concat(list, Nodes.listOf(strings[7]));
        }
        return list;
    }

    @Override
    public BranchGroup createSceneGraph(Constraint3 view) {
        if (view == null) return null;
        if (!(this.getChild(strings[2]) instanceof ChildObject)) return null;
        ChildObject child = (ChildObject)this.getChild(strings[2]);
        Transform childTransform = child.getRenderTransform();
        Transform inverse = AngleConverter.invert(this.getRenderTransform());
        Transform combined = AngleConverter.multiply(new Transform[]{inverse, childTransform});
        BranchGroup branchGroup = new BranchGroup();
        TransformGroup transformGroup = SceneBuilder.buildGroup(combined, false);
        transformGroup.setUserData(this);
        branchGroup.addChild(transformGroup);
        Object geometry = child.getGeometryObject();
        if (geometry == null) return branchGroup;
        Shape3D shape3D = new Shape3D();
        Nodes.attachGeometry(shape3D, geometry);
        shape3D.setCapability(13);
        shape3D.setCapability(15);
        shape3D.setUserData(this);
        shape3D.setPickable(this.isPickable());
        boolean filled = this.isFilled();
        boolean outlined = this.isOutlined();
        shape3D.setAppearance(Constraint3.getStyledAppearance(this.getAppearanceName(), filled, outlined, this.getAlpha(), this.getGroupAppearance(view != null ? view.getGroup() : null), null, this.getColor(), view, true));
        transformGroup.addChild(shape3D);
        return branchGroup;
    }

    /** The scene graph of the sphere for a view, on behalf of the item that shows it (as a scene node). */
    public SceneNode build(Constraint3 view, Object owner) {
        return new SceneNode(createSceneGraph(view));
    }

    /** The two points where the line through the centre along {@code direction} meets the sphere. */
    public List<Point32> getIntersections(Point32 direction) {
        List<Point32> result = new java.util.ArrayList<Point32>();
        double length = direction == null ? 0.0 : Math.sqrt(direction.x * direction.x + direction.y * direction.y + direction.z * direction.z);
        if (!this.isValid() || length == 0.0) {
            return result;
        }
        Point33 c = this.getCenter();
        double r = this.getRadius(false) / length;
        result.add(new Point32(c.x + r * direction.x, c.y + r * direction.y, c.z + r * direction.z));
        result.add(new Point32(c.x - r * direction.x, c.y - r * direction.y, c.z - r * direction.z));
        return result;
    }

    @Override
    public void paintOverlay(Constraint3 view, Graphics2D graphics2D) {
        Workspace workspace = Workspace.current();
        boolean legacy = FeatureFlags.isLegacyMode();
        boolean selected = this.isInGroup(view.getGroup(), false, true);
        Color selectedColor = Constraint3.selectionColor(SelectionState.SELECTED_VERTEX, "", this.getColor(), null, view);
        Color darkColor = Color.DARK_GRAY;
        Color unselectedColor = Constraint3.selectionColor(SelectionState.UNSELECTED, "", this.getColor(), null, view);
        GeometryOverlay geometryOverlay = GeometryOverlay.getInstance();
        Context context = this.getContext();
        if (this.isActive() && this.isValid() && !strings[24].equals(this.mode)) {
            Color outlineColor = darkColor;
            Color fillColor = Color.WHITE;
            if (selected) {
                fillColor = this.getColor();
                outlineColor = selectedColor;
            }
            if (!geometryOverlay.showGrid) {
                for (int face = 0; face < 2; ++face) {
                    int offset = 4 * face;
                    for (int corner = 0; corner < 4; ++corner) {
                        Point32 point = Callback.toWorld(this.computeHandle(offset + corner, false), context);
                        // Handle numbers start at 2; the selected handle is drawn larger.
                        if (2 + corner + offset != this.getSelectedHandle()) {
                            IconScaler.drawMarker(point, 6, view, graphics2D, fillColor, outlineColor, true, true, RenderStyles.halfTransparentComposite);
                            if (legacy) {
                                IconScaler.drawMarker(point, 12, view, graphics2D, fillColor, outlineColor, true, true, RenderStyles.faintComposite);
                            }
                        } else {
                            IconScaler.drawMarker(point, 12, view, graphics2D, fillColor, outlineColor, true, true, RenderStyles.faintComposite);
                        }
                    }
                }
            }
            Point32 center = Callback.toWorld(this.getCenter(), context);
            IconScaler.drawMarker(center, 3, view, graphics2D, darkColor, unselectedColor, true, true, RenderStyles.halfTransparentComposite);
            if (this.getSelectedHandle() > 1) {
                String position = IconScaler.formatLabel(center, null, workspace.getProjectSettings());
                String label = strings[5] + position + strings[19];
                IconScaler.drawTextLabel(center, label + strings[41] + CollectionUtils.formatNumber((double)(2.0f * this.getRadius(false)), 3, 0), true, true, null, null, 0, 0, 5, null, view, graphics2D, true);
            }
        }
        if (Constraint2.showDebug) {
            this.paintDebugOverlay(view, graphics2D);
        }
        this.paintDecorations(view, graphics2D);
    }

    @Override
    public void loadFromLines(List<String> list, Model2 model) {
        boolean legacy = FeatureFlags.isLegacyMode();
        this.setLocalTransform(AngleConverter.identity());
        boolean noReference = false;
        Iterator<String> iterator = list.iterator();
        boolean skipCheck = legacy;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            String[] parts = iterator.next().split(strings[47]);
            String key = parts[0];
            String value;
            if (parts.length == 2) {
                value = parts[1];
                if (legacy) {
                    value = "";
                }
            } else {
                value = "";
            }
            switch (key.hashCode()) {
                case -1885249390: {
                    if (!key.equals(strings[17])) continue;
                    break;
                }
                case -1810661438: {
                    if (!key.equals(strings[38])) continue;
                    noReference = "".equals(value.trim());
                    if (!legacy) continue;
                    break;
                }
                case 1984282709: {
                    if (!key.equals(strings[35])) continue;
                    this.setCenter(ModelWriter.parsePoint(value, noReference ? null : model.findHandle(coordinateKey)));
                    continue;
                }
                default: {
                    continue;
                }
            }
            this.radius = Float.parseFloat(value.trim());
            if (!legacy) continue;
            this.setCenter(ModelWriter.parsePoint(value, noReference ? null : model.findHandle(coordinateKey)));
        }
        this.recalculate();
        this.setModified(true);
    }

    @Override
    public List<String> describe() {
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(strings[33]);
        arrayList.add(strings[48] + this.getRadius(false));
        Point33 center = this.getCenter();
        center = center != null ? center : new Point33();
        arrayList.add(strings[1] + ModelWriter.format(center));
        return arrayList;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (!(this.getChild(strings[3]) instanceof ChildObject)) {
            return;
        }
        ChildObject child = (ChildObject)this.getChild(strings[2]);
        this.setFlag(strings[4], false);
        this.setFlag(strings[2], false);
        child.setCreated(new Date());
        child.setOwner(child.getDefaultName(), false);
        child.setLabel(strings[2], false);
        Session session = this.getSession();
        if (session != null) {
            child.setHost(session.getHost());
        }
        child.setAlpha(this.getAlpha(), false);
        if (this.getContext() != null && this.getParent() != null) {
            child.applyStyle(this.getParent().createSpec(true), null, this.getPointSize(), this.getEdgeMode(), this.getFaceMode(), false);
        }
        child.setCaption(this.getCaption());
        child.setStyleName(this.getStyleName(), false);
        if (this.getExtra() != null) {
            child.applyExtra(this.getExtra(), true, false);
        }
        Document2 document = this.getDocument();
        if (document == null) {
            document = this.getParent().getDocumentRoot();
        }
        child.initialize();
        child.refresh();
        document.getItems().getEvents().fire(ModelEventType.ITEM_ADDED, document.getItems(), false, child);
        Workspace.current().addItem(child);
        if (session != null) {
            session.dispatch(ApplyAction.CREATE_ITEM, child);
        }
        if (session != null) {
            session.register(this);
        }
    }

    @Override
    public boolean isSelectable() {
        if (strings[24].equals(this.mode) && this.isValid()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean canDrag(GeometryOverlay overlay, Constraint3 view) {
        return !this.isValid();
    }

    @Override
    public boolean onKey(String string, GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, Point32 point, boolean flag, FrameLoader loader) {
        boolean handled = false;
        if (this.clickCount == 2) {
            handled = true;
            if (strings[16].equals(this.mode) && this.isValid()) {
                this.createChildItem();
            }
        }
        return handled;
    }

    @Override
    public boolean onClick(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, Point32 point, boolean flag, FrameLoader loader) {
        Vector3 direction = view.toRay(event.startX, event.startY, (Callback)null);
        view.toRay(x, y, (Callback)null);
        this.onPress(overlay, view, point, direction, loader, false);
        boolean handled = true;
        this.recalculate();
        return handled;
    }

    @Override
    public boolean onDoubleClick(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, Point32 point, boolean flag, FrameLoader loader) {
        this.onHandleDrag(overlay, view, point, this.getStage() - 1, loader, false);
        boolean handled = true;
        this.recalculate();
        return handled;
    }

    @Override
    public boolean onRightClick(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, Point32 point, boolean flag, FrameLoader loader) {
        if (this.getSelectedHandle() == -1) {
            return false;
        }
        if (this.getSelectedHandle() == 1) {
            return false;
        }
        if (this.getSelectedHandle() == 0 && point != null) {
            this.setCenter(Callback.toLocal(point, this.getContext()));
            boolean handled = true;
            this.recalculate();
            return handled;
        }
        int handle = this.getSelectedHandle() >= 2 ? this.getSelectedHandle() - 2 : 0;
        return this.placeHandle(overlay, view, event, x, y, handle);
    }

    private boolean placeHandle(GeometryOverlay overlay, Constraint3 view, InputEvent event, int x, int y, int handle) {
        ConfigStore2 store = null;
        if (overlay != null) {
            store = overlay.getStore();
        }
        if (store == null) {
            return false;
        }
        Context context = this.getContext();
        Point32 anchor = (Point32)store.get(strings[12]);
        float startRadius = store.getFloat(strings[28], 0.0f);
        if (anchor == null) {
            anchor = new Point32(this.computeHandle(handle, false));
            store.put(strings[43], anchor);
            startRadius = this.getRadius(true);
            store.put(strings[46], Float.valueOf(startRadius));
        }
        double factor = Drawing.scaleFactor(event.startX, event.startY, x, y, view, anchor, new Point32(this.getCenter()), context);
        boolean resized = false;
        if (factor > 0.0) {
            this.setSize(factor * (double)startRadius, false);
            resized = true;
            this.applyPropertyValue(BaseProperty.RADIUS, Float.valueOf(startRadius), true, false, false);
        }
        return resized;
    }

    private boolean placeAtScreen(Constraint3 view, int x, int y) {
        Context context = this.getContext();
        Point32 startPoint = new Point32();
        Point32 endPoint = new Point32();
        Vector3 startVector = new Vector3();
        Vector3 endVector = new Vector3();
        view.getViewport(context).unproject(x, y, 0, 0, context, startPoint, endPoint, startVector, endVector);
        Vector3 viewDirection = new Vector3();
        Vector3 viewVector = new Vector3();
        view.getRay(viewDirection, new Point32(), viewVector, context);
        Point32 center = new Point32(this.getCenter());
        Point32 hit = VectorMath.closestPoint(center, viewDirection, startPoint, startVector);
        boolean resized = false;
        if (hit != null) {
            double oldRadius = this.getRadius(true);
            this.setSize(VectorMath.distance(center, hit), false);
            resized = true;
            this.applyPropertyValue(BaseProperty.RADIUS, Double.valueOf(oldRadius), true, false, false);
        }
        return resized;
    }

    @Override
    public boolean containsPoint(double x, double y, double z) {
        if (!this.isValid()) {
            return false;
        }
        Point33 center = this.getCenter();
        double distanceSquared = VectorMath.distanceSquared(x, y, z, center.x, center.y, center.z);
        double r = this.getRadius(false);
        if (distanceSquared <= r * r) {
            return true;
        }
        return false;
    }

    @Override
    public double distanceTo(double x, double y, double z) {
        if (!this.isValid()) {
            return Double.MAX_VALUE;
        }
        Transform transform = this.getInverseTransform();
        double distance = VectorMath.distance(AngleConverter.homogeneousX(x, y, z, 1.0, (Matrix4f)transform), AngleConverter.homogeneousY(x, y, z, 1.0, transform), AngleConverter.homogeneousZ(x, y, z, 1.0, transform), 0.0, 0.0, 0.0);
        return this.getUnitScale() * (distance - this.radius);
    }

    @Override
    public RayHit intersect(Point32 origin, Vector3 direction) {
        if (!this.isValid()) {
            return null;
        }
        RayHit hit = SphereFitter.intersectRay(origin, direction, this.getRayStore(), this.getRadius(false));
        if (hit == null) {
            return null;
        }
        hit.setColor(this.getColor() != null ? this.getColor().getRGB() : 0);
        return hit;
    }

    @Override
    public boolean intersects(BlockStore box) {
        if (!this.isValid()) {
            return false;
        }
        Point33 center = this.getCenter();
        return SphereFitter.isInsideBox(box, center.getX(), center.getY(), center.getZ(), this.getRadius(false));
    }

    @Override
    public String getTitle() {
        if (this.getChild(strings[32]) != null) {
            return strings[34];
        }
        return strings[13];
    }

    @Override
    public List<String> getInfoLines(Matrix3 matrix, String label, String defaultName) {
        String diameterText = ReportWriter2.formatScaledDouble(2.0f * this.getRadius(false), matrix);
        String radiusText = ReportWriter2.formatScaledDouble(this.getRadius(false), matrix);
        String nameText = "" + CollectionUtils.normalize(CollectionUtils.isBlank(this.getName()) ? (CollectionUtils.isBlank(defaultName) ? "" : defaultName) : this.getName());
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add(strings[14] + label + " " + nameText);
        if (!CollectionUtils.isBlank(this.getCaption())) {
            arrayList.add(strings[36] + ReportWriter2.stripNewlines(this.getCaption()) + "");
        }
        arrayList.add(strings[30]);
        arrayList.add(strings[6] + this.getAppearanceSpec(this.getCenter(), matrix, null));
        arrayList.add(strings[51] + diameterText);
        arrayList.add(strings[52] + radiusText);
        arrayList.add(strings[40]);
        arrayList.add(strings[9] + this.getAppearanceSpec(this.getCenter(), matrix, null));
        arrayList.add(strings[29]);
        arrayList.add(strings[18] + diameterText);
        arrayList.add(strings[11] + radiusText);
        arrayList.add(strings[49]);
        return arrayList;
    }

    @Override
    public int getHandleCount() {
        return 9;
    }

    @Override
    public int pickHandle(int x, int y, Constraint3 view, Point32 point, double tolerance) {
        if (!this.isValid()) {
            return -1;
        }
        Callback callback = this.getContext();
        Matrix3 matrix = callback != null && callback.isTransformed() ? callback.getMatrix(false) : null;
        // Handles 2-5 are the corners at z = -radius, 6-9 those at z = +radius.
        int index = PickUtil.pickIndex(x, y, this.getCornerPoints(0, false), matrix, view, tolerance);
        if (index != -1) {
            return 2 + index;
        }
        int index2 = PickUtil.pickIndex(x, y, this.getCornerPoints(1, false), matrix, view, tolerance);
        if (index2 != -1) {
            return 2 + index2 + 4;
        }
        return -1;
    }

    @Override
    public Geometry getGeometry() {
        Transform transform = this.getLocalTransform();
        float scale = this.getScale();
        Transform scaled = new Transform(transform);
        Transform scaling = AngleConverter.scaleIdentity();
        scaling.m00 *= scale;
        scaling.m11 *= scale;
        scaling.m22 *= scale;
        scaled.mul(scaling);
        Geometry geometry = MeshFactory.create(3);
        geometry.setMatrix(new Matrix3(scaled));
        return geometry;
    }

    @Override
    public Geometry createMesh(boolean bl, boolean bl2, double d, int n, double d2, boolean bl3, boolean bl4) {
        return this.getGeometry();
    }

    @Override
    public boolean isResizable() {
        return true;
    }

    @Override
    public boolean isTransformable() {
        return true;
    }

    @Override
    public boolean isMeasurable() {
        return true;
    }

    @Override
    public Constants subtract(List<AbstractLayout> items, List<Item> entries, boolean flag, int n, Map<Settings3, Settings3> map, int n2) {
        // A shell between an enlarged and a reduced copy of this sphere.
        Sphere2 outer = new Sphere2(null, this.getContext());
        Point33 center = this.getCenter();
        double r = this.getRadius(false);
        double outerRadius = r + Constants2.radiusPadding;
        outer.setPosition(center);
        outer.setSize(outerRadius, false);
        outer.initialize();
        List solids = new ArrayList<>();
        solids.add(new Constraint(outer));
        List constraints = new ArrayList<>();
        if (entries != null) {
            constraints.addAll(entries);
        }
        Sphere2 inner = new Sphere2(null, this.getContext());
        double innerRadius = Math.max(Constants2.defaultRadius, r - Constants2.radiusPadding);
        inner.setPosition(center);
        inner.setSize(innerRadius, false);
        inner.initialize();
        constraints.add(new Constraint(inner, ConstraintMode.EXCLUDE));
        double[] coefficients = SphereFitter.makeParams(center.x, center.y, center.z, r);
        Constants result = new SphereFitter();
        result.setCoefficients(coefficients);
        result.build(items, solids, constraints, flag, n, this.getContext(), map, n2);
        return result;
    }

    public Constraint2 scaledCopy(double d) {
        double offset = d * this.getUnitScale();
        Sphere2 copy = new Sphere2(null, this.getContext());
        copy.resize(this.radius + offset, true);
        copy.setLocalTransform(this.getWorldTransform());
        copy.initialize();
        return copy;
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    static {
        // Decodes the string table from two packed segments.
        String[] decoded = new String[54];
        int count = 0;
        String packed = "c4\t\u0008\u0018X%`6\u000e\u001d\u000fO\u007fij\u0012\u0018\u0018[js!O\u000c\u0018Xj\u0007S\u0001/9/o6\u0003R+\u0019\u0003r+\u0019\u0007f-\u0012\u0004\u0008Qn\u0008S!\u000f\u0019\u000fO+8\n0d\"\u0008\u0004Inb~A\u0006}%\u0013\u0006\u000fO\rc4\t\u0008\u0018X%b%\u0005\u0004\u001fN\u00100d6\u0002\u0018Qo0'\u0004\u0003\u001eXy*d\u000bc4\t\u0008\u0018X%c-\u001b\u0008\u00100d6\u0002\u0018Qo06\u0000\t\u0003Hx*d\u000bq*\u0002\u0005\u0005O[\u007f-\u000f\u0019\u0006C4\t\u0008\u0018X\u0007C4\t\u0008\u0018X+\u000bc4\t\u0008\u0018X%y*\u0007\u0002\u0007q1\u0015\u0002\u0008Rs\u0006B\u0005%$?n\u00120d6\u0002\u0018Qo0 \u0008\u000c\u0007X\u007fu6[M\u00019\rC4\t\u0008\u0018X104\u0013\u0008\u0019N\u0005`-\u0017\u0002\u001e\u0006b%\u0005\u0004\u001fN\u0006*d\u0006\u0008\u001e\u001d\u0004~+\u000f\u0008\u0016E*\n\u0003\u0005Je0!\u0005\u0004\u001e\u001dxd%\u0015\u0008JTe0\u000bc4\t\u0008\u0018X%e*\u0008\u0019\u000cc4\t\u0008\u0018X%|%\u0003\u0008\u0006\u0007b%\u0005\u0004\u001fN;\nG+\u0013\u0001\u000e\u001dxy>\u0004\u0011]+\u0005\u0008\u0006\u001dh\u007f+\u0013\t\u0003Sjd!\u0012\u0002*d\u0003R\u000b9\u0006C\u0014)(8x\u000fC4\t\u0008\u0018X+g-\u0015\u0005J_dh\u0006S\u0001/9/o\tS%\u0011\u0019\u0003Re*d\u0006*d\u0012\u0008\u001e\u001d\tB\u0001'(8xES\u0001\u0006s!\u000f\u0019\u000fO\u0011G+\u0013\u0001\u000e\u001dh\u007f+\u0013\t\u0003Sjd!\u0012\u00030\u009cA\ns6\u0004\u000c\u001eXf\u007f \u0004\u0006q*\u0002\u0005\u0005O\u0016c4\t\u0008\u0018X%`6\u000e\u001d\u000fO\u007fij\u0017\u0002\u0006Hfu\u0014E*\n\u0003\u0005Je04\u0013\u0002\u001aXyd=A\u0004\u0004\u001d";
        int packedLength = "c4\t\u0008\u0018X%`6\u000e\u001d\u000fO\u007fij\u0012\u0018\u0018[js!O\u000c\u0018Xj\u0007S\u0001/9/o6\u0003R+\u0019\u0003r+\u0019\u0007f-\u0012\u0004\u0008Qn\u0008S!\u000f\u0019\u000fO+8\n0d\"\u0008\u0004Inb~A\u0006}%\u0013\u0006\u000fO\rc4\t\u0008\u0018X%b%\u0005\u0004\u001fN\u00100d6\u0002\u0018Qo0'\u0004\u0003\u001eXy*d\u000bc4\t\u0008\u0018X%c-\u001b\u0008\u00100d6\u0002\u0018Qo06\u0000\t\u0003Hx*d\u000bq*\u0002\u0005\u0005O[\u007f-\u000f\u0019\u0006C4\t\u0008\u0018X\u0007C4\t\u0008\u0018X+\u000bc4\t\u0008\u0018X%y*\u0007\u0002\u0007q1\u0015\u0002\u0008Rs\u0006B\u0005%$?n\u00120d6\u0002\u0018Qo0 \u0008\u000c\u0007X\u007fu6[M\u00019\rC4\t\u0008\u0018X104\u0013\u0008\u0019N\u0005`-\u0017\u0002\u001e\u0006b%\u0005\u0004\u001fN\u0006*d\u0006\u0008\u001e\u001d\u0004~+\u000f\u0008\u0016E*\n\u0003\u0005Je0!\u0005\u0004\u001e\u001dxd%\u0015\u0008JTe0\u000bc4\t\u0008\u0018X%e*\u0008\u0019\u000cc4\t\u0008\u0018X%|%\u0003\u0008\u0006\u0007b%\u0005\u0004\u001fN;\nG+\u0013\u0001\u000e\u001dxy>\u0004\u0011]+\u0005\u0008\u0006\u001dh\u007f+\u0013\t\u0003Sjd!\u0012\u0002*d\u0003R\u000b9\u0006C\u0014)(8x\u000fC4\t\u0008\u0018X+g-\u0015\u0005J_dh\u0006S\u0001/9/o\tS%\u0011\u0019\u0003Re*d\u0006*d\u0012\u0008\u001e\u001d\tB\u0001'(8xES\u0001\u0006s!\u000f\u0019\u000fO\u0011G+\u0013\u0001\u000e\u001dh\u007f+\u0013\t\u0003Sjd!\u0012\u00030\u009cA\ns6\u0004\u000c\u001eXf\u007f \u0004\u0006q*\u0002\u0005\u0005O\u0016c4\t\u0008\u0018X%`6\u000e\u001d\u000fO\u007fij\u0017\u0002\u0006Hfu\u0014E*\n\u0003\u0005Je04\u0013\u0002\u001aXyd=A\u0004\u0004\u001d".length();
        char chunkLength = '\u001c';
        int position = -1;
        int key = 40;
        boolean lastSegment = false;
        while (true) {
            ++position;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 56;
                        break;
                    }
                    case 1: {
                        mask = 108;
                        break;
                    }
                    case 2: {
                        mask = 73;
                        break;
                    }
                    case 3: {
                        mask = 69;
                        break;
                    }
                    case 4: {
                        mask = 66;
                        break;
                    }
                    case 5: {
                        mask = 21;
                        break;
                    }
                    default: {
                        mask = 35;
                    }
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastSegment) {
                break;
            }
            lastSegment = true;
            packed = "\u000e]mrs\u0002\u0007\u0019@ys\u0001@\u0007/hHIR\u0003[\u0004P\u0004!-\r\u000eYdeu5H\u0015Lmdb\"\u000c]\tHif=\u0003\tL~:'\n]\t^ac9\u0013\u000e\u0013,\u0014\u000eYdeu5H\r[cpb\"\u0012\u0004\u0007mrb1";
            packedLength = "\u000e]mrs\u0002\u0007\u0019@ys\u0001@\u0007/hHIR\u0003[\u0004P\u0004!-\r\u000eYdeu5H\u0015Lmdb\"\u000c]\tHif=\u0003\tL~:'\n]\t^ac9\u0013\u000e\u0013,\u0014\u000eYdeu5H\r[cpb\"\u0012\u0004\u0007mrb1".length();
            chunkLength = '\u000b';
            position = -1;
            key = 69;
        }
        strings = decoded;
        TEXT_KEY_HEADER = strings[50];
        TEXT_KEY_INFO = strings[15];
        TEXT_KEY_SIZE = strings[10];
        NO_MODE = strings[24];
        TEXT_KEY_RADIUS = strings[8];
        KEY_PIVOT = strings[21];
        TEXT_KEY_UNIT = strings[26];
        TEXT_KEY_LABEL = strings[27];
    }

    /** Places the sphere at the translation of a node's shape. */
    public void setShape(gfx.Matrix4 shape) {
        if (shape != null) {
            setCenter(shape.m03, shape.m13, shape.m23);
        }
    }
}
