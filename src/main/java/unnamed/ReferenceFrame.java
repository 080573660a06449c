package unnamed;

import annotations.NonNull;
import annotations.Pure;

import app.cache.PointFilter;

import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;
import gfx.Transform;
import gfx.Vec3;
import gfx.Vector3;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

public class ReferenceFrame extends InspectedItem
{
    public static final int typeId = 3503;

    public static final int segmentCount = 32;
    public static final double shaftRadius = 0.05;
    public static final double tipRadius = 0.03;
    public static final double arrowLength = 0.08;
    private Sphere2 primaryArrow;
    private Sphere2 secondaryArrow;
    private List<Point33> frameTriangles = new ArrayList<Point33>();
    private List<Point33> baseTriangles = new ArrayList<Point33>();
    private static final String[] strings;

    // Decodes the string table used by this class
    static
    {
        String[] decoded = new String[58];
        int count = 0;
        String data = "nb=Y\u0014.fD`\u0006Mg6F\u00062\u0004ya4C\u0006dl2J\u0016.\u000c\u0011.9[\u0001(fI{,JU\u0008hk6[\u0010(/r\u0004Ya4C\u0013Yk>J\u0007?aHk>]\u00147j\u0005`9B\u0010\u000eyk>J\u0007?aHk\u001e]\u00147j";
        int dataLength = "nb=Y\u0014.fD`\u0006Mg6F\u00062\u0004ya4C\u0006dl2J\u0016.\u000c\u0011.9[\u0001(fI{,JU\u0008hk6[\u0010(/r\u0004Ya4C\u0013Yk>J\u0007?aHk>]\u00147j\u0005`9B\u0010\u000eyk>J\u0007?aHk\u001e]\u00147j".length();
        char chunkLength = '\t';
        int pos = -1;
        outer: while (true)
        {
            int key = 71;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int mode = -1;
            while (true)
            {
                int currentMode = mode;
                int savedMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentKey = key;
                int ready;
                if (charCount <= 1)
                {
                    ready = 0;
                }
                else
                {
                    ready = 1;
                }
                while (true)
                {
                    if (ready != 0)
                    {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = currentKey;
                        limit = limitCopy;
                        if (limitCopy <= index)
                        {
                            String value = new String(buffer).intern();
                            int limitValue = limit;
                            switch (currentMode)
                            {
                                case 0:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < dataLength)
                                    {
                                        chunkLength = data.charAt(pos);
                                        break;
                                    }
                                    strings = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < dataLength)
                                    {
                                        chunkLength = data.charAt(pos);
                                        continue outer;
                                    }
                                    data = "?-x\u000cAy'\u000e-W\u001dVq\u0007)-x\u0008Fp=\u0005,\u0010[:\u000e\u0004\u000c0{\u001a\u0008\u0002.x\u001aVhg\u0014\u000b\u000b:\u007f\u0004VT(\u0003,r\u000c\u0008\u0000)j\u000cAu(\u0001\u0007)!lIj23\u001b.)p\u0007\\hi\u001e-jIRri\u000c<j\u001bZ~<\u0019->\u0000]<\u0007)!lIk20\u000288\u0007)!lIi20\u0004$<{\u0004\u0007)!lIi23\u0008='m\u0000Gu&\u0003\u000b>-}\u0006]xi\u000c0w\u001a\u0008\".x\u001aVhi5\u0005\u001e+\u007f\u0005V\u0004,\u0010[:\u0008.-p\u001dVni7\u0007,2w\u0004Fh!\u0005\u0001)|\u000c_\u0004,0{\u001a\u0008.-p\u001dVni5\u0005+:\u007f\u0004V\u00069!r\u001dVx\u00158&u\u0007\\k'M)j\u001dAu+\u0018<{IZri\u0011\u000b:\u007f\u0004VT(\u0003,r\u000cr\u007f=\u0004>{\u0001P\u0007)!lIj21\u0008\u0002.x\u001aVhg\u0015\u0002Wh\u0005>+\u007f\u0005V\u0008 -\u007f\u001aFn,\t\u0008\".x\u001aVhi7\u0007\u000c2w\u0004Fh!\u0008\".x\u001aVhi4\u0007)!lIj20\t\u0008${\u001fRh \u0002&\u0013\u000b:\u007f\u0004VT(\u0003,r\u000cwu:\u000c*r\u000cW\u0007)!lIk21\u0004)'i\u0007\n+!l\u001aG<(\u0015!m\u0007)!lIk23\u0007)!lIi21\t\u001e<\u007f\u001bG]1\u0008;\u0007\t-x\u0008Fp=\u0008\u0002.x\u001aVhg\u0017\n\u000c:l\u0006DO=\u0014${";
                                    dataLength = "?-x\u000cAy'\u000e-W\u001dVq\u0007)-x\u0008Fp=\u0005,\u0010[:\u000e\u0004\u000c0{\u001a\u0008\u0002.x\u001aVhg\u0014\u000b\u000b:\u007f\u0004VT(\u0003,r\u000c\u0008\u0000)j\u000cAu(\u0001\u0007)!lIj23\u001b.)p\u0007\\hi\u001e-jIRri\u000c<j\u001bZ~<\u0019->\u0000]<\u0007)!lIk20\u000288\u0007)!lIi20\u0004$<{\u0004\u0007)!lIi23\u0008='m\u0000Gu&\u0003\u000b>-}\u0006]xi\u000c0w\u001a\u0008\".x\u001aVhi5\u0005\u001e+\u007f\u0005V\u0004,\u0010[:\u0008.-p\u001dVni7\u0007,2w\u0004Fh!\u0005\u0001)|\u000c_\u0004,0{\u001a\u0008.-p\u001dVni5\u0005+:\u007f\u0004V\u00069!r\u001dVx\u00158&u\u0007\\k'M)j\u001dAu+\u0018<{IZri\u0011\u000b:\u007f\u0004VT(\u0003,r\u000cr\u007f=\u0004>{\u0001P\u0007)!lIj21\u0008\u0002.x\u001aVhg\u0015\u0002Wh\u0005>+\u007f\u0005V\u0008 -\u007f\u001aFn,\t\u0008\".x\u001aVhi7\u0007\u000c2w\u0004Fh!\u0008\".x\u001aVhi4\u0007)!lIj20\t\u0008${\u001fRh \u0002&\u0013\u000b:\u007f\u0004VT(\u0003,r\u000cwu:\u000c*r\u000cW\u0007)!lIk21\u0004)'i\u0007\n+!l\u001aG<(\u0015!m\u0007)!lIk23\u0007)!lIi21\t\u001e<\u007f\u001bG]1\u0008;\u0007\t-x\u0008Fp=\u0008\u0002.x\u001aVhg\u0017\n\u000c:l\u0006DO=\u0014${".length();
                                    chunkLength = '\r';
                                    pos = -1;
                                    break;
                            }
                            key = 1;
                            pos++;
                            chunk = data.substring(pos, pos + chunkLength);
                            mode = 0;
                            break;
                        }
                        ready = 0;
                        continue;
                    }
                    int keyValue = currentKey;
                    char[] target = buffer;
                    int position = index;
                    while (true)
                    {
                        char[] targetChars = target;
                        int targetIndex = position;
                        int xorKey = keyValue;
                        char original = target[position];
                        int salt;
                        switch (index % 7)
                        {
                            case 0:
                                salt = 108;
                                break;
                            case 1:
                                salt = 73;
                                break;
                            case 2:
                                salt = 31;
                                break;
                            case 3:
                                salt = 104;
                                break;
                            case 4:
                                salt = 50;
                                break;
                            case 5:
                                salt = 29;
                                break;
                            default:
                                salt = 72;
                                break;
                        }
                        targetChars[targetIndex] = (char) (original ^ (xorKey ^ salt));
                        index++;
                        if (currentKey != 0)
                        {
                            ready = 1;
                            break;
                        }
                        keyValue = currentKey;
                        target = buffer;
                        position = currentKey;
                    }
                }
            }
        }
    }

    @Override
    public List<Point33> getVertices()
    {
        return baseTriangles;
    }

    @Override
    public List<Point33> getOutlineVertices()
    {
        return frameTriangles;
    }

    public ReferenceFrame()
    {
        sizeState = 1;
    }

    public ReferenceFrame(Session parent, Context ctx)
    {
        super(parent, ctx);
        sizeState = 1;
    }

    @Override
    public int getTypeId()
    {
        return typeId;
    }

    @Override
    @Pure
    public String getTypeName()
    {
        return strings[8];
    }

    @Override
    @Pure
    public String getDisplayName()
    {
        return Messages.format(strings[7], new Object[0]);
    }

    @Override
    public String getLabel()
    {
        return getDefaultLabel();
    }

    @Override
    public String getOrientationLabel()
    {
        Vector3 dirA = getDirection();

        if (dirA == null)
            return "";

        return dirA.y > 0.9999 ? strings[19] 
            : dirA.y < -0.9999 ? strings[50] : strings[34];
    }

    @Override
    public ConfigStore2 configureAttributes(String attrKey, ConfigStore2 attrs)
    {
        attrs = super.configureAttributes(attrKey, attrs);

        ArrowStyle style = (ArrowStyle)attrs.get(strings[57]);
        style.setColor(ItemRules.arrowColor);
        style.setSelectedColor(ItemRules.arrowSelectedColor);
        style.setWidth(ItemRules.arrowWidth);
        style.setSelectedWidth(ItemRules.arrowSelectedWidth);
        style.offset = 0.0;
        style.dashed = false;
        style.visible = true;
        style.precision = 3;
        style.filter = PointFilter.STANDARD;
        style.showLabels = isLabelVisible() ? ItemRules.showLabels : false;
        style.showValues = ItemRules.showValues;
        style.showUnits = ItemRules.showUnits;
        style.showNames = ItemRules.showNames;

        return attrs;
    }

    @Override
    public void initialize(ParentNode parentRef)
    {
        super.initialize(parentRef);

        if (properties == null)
        {
            return;
        }

        String label = (String) properties.get(strings[30]);

        if ((getName() == null) || getName().isEmpty())
        {
            setName(label, false);
        }

        if (getAnchor() == null)
        {
            return;
        }

        primaryArrow = new Sphere2(null, getContext());
        primaryArrow.setSize(shaftRadius, false);
        primaryArrow.setCenter(getOrigin(), false);
        primaryArrow.setAlpha(0.5f, false);
        primaryArrow.rebuild();
    }

    @Override
    public ConfigStore2 describe()
    {
        ConfigStore2 state = new ConfigStore2();
        fillDescription(state, -1, getLabel(), axes, width, height, localAxes, getContext());
        return state;
    }

    @Override
    public boolean checkHit(GeometryOverlay overlay, Constraint3 viewFrustum, InputEvent e, int screenX, int screenY, Point32 worldBounds, boolean updateHidden, FrameLoader mbf)
    {
        boolean dirty = false;

        if (localAxes == null)
        {
            return dirty;
        }

        ConfigStore2 state = (overlay != null) ? overlay.getStore() : null;

        if (state == null)
        {
            return dirty;
        }

        SurfaceUtil blobFinder = new SurfaceUtil(viewFrustum);
        Axes a = blobFinder.isActive() ? blobFinder.frameOf(this) : (Axes)state.get(strings[54]);

        if (a == null)
        {
            a = new Axes(localAxes);
            state.put(strings[54], a);
        }

        PickRay innerOuishGate = new PickRay(viewFrustum, new Range(screenX, screenY), new Range(e.x, e.y), getContext());
        Point32 startP = innerOuishGate.getNear();
        Point32 endP = innerOuishGate.getNear();
        Point32 clickHitP = VectorMath.intersectPlane(a.getOrigin(), a.getNormal(), endP, innerOuishGate.dragDirection);

        if (clickHitP == null)
        {
            return dirty;
        }

        Point32 dragHitP = VectorMath.intersectPlane(a.getOrigin(), a.getNormal(), startP, innerOuishGate.direction);

        if (dragHitP == null)
        {
            return dirty;
        }

        Tuple3d actual = (Tuple3d)VectorMath.subtract(dragHitP, VectorMath.subtract(dragHitP, clickHitP));
        localAxes.setOrigin(actual);
        dirty = true;

        if (dirty)
        {
            syncAttributes();
            notifyChanged();
            updateGeometry();
        }

        return dirty;
    }

    @Override
    public void updateGeometry()
    {
        super.updateGeometry();

        if (axes == null)
        {
            return;
        }

        baseTriangles = Arrays.asList(ShapeBuilder.tessellate(axes, shaftRadius, segmentCount));

        if (localAxes == null)
        {
            return;
        }

        points = new ArrayList<>();
        points.add(localAxes.getCenter());
        dirty = true;

        frameTriangles = Arrays.asList(ShapeBuilder.tessellate(localAxes, shaftRadius, segmentCount));

        if (secondaryArrow == null)
            secondaryArrow = new Sphere2(null, getContext());

        secondaryArrow.setSize(shaftRadius, false);
        secondaryArrow.setCenter(localAxes.getCenter().getPoint(), false);
        secondaryArrow.setAlpha(0.5f, false);
        secondaryArrow.rebuild();

        sizeScale = 1.1f * (float)Math.max(width, height);

        refreshBounds();
    }

    @Override
    public void addToBranchGroup(BranchGroup parentBG, Constraint3 context, RenderContext geoUpdater)
    {
        Color altColor = getColor();
        String tag = FormatInfo.getFormatSuffix();
        boolean isSelected = isSelected();
        int mode = getSelectionIndex(true);
        applyView(context.getView());

        boolean overlayActive = (new SurfaceUtil(context)).isActive();
        
        if (overlayActive)
        {
            addSurface(parentBG, frameTriangles, baseTriangles, null, context, ItemRules.showOriginal, false, 
                false, true, isSelected, "", true, getTransparency(), 
                getFormatSuffixAll(), mode, altColor, -1);

            if (tag == null)
            {
                addLabels(parentBG, context);
                return;
            }
        }

        String handleStyle = (mode == 1) ? strings[36] : ((mode == 0) ? strings[14] : strings[48]);
        Vec3 outlineColor = Constraint3.lookupColor(SelectionState.UNSELECTED, handleStyle, null, context);
        Color pointsColor = (outlineColor != null) ? RenderStyles.toNamedColor(outlineColor) : getColor();

        if (ItemRules.showOriginal)
        {
            if (primaryArrow != null)
            {
                org.jogamp.java3d.Node bg = primaryArrow.build(context, this).node;
                if (bg != null) parentBG.addChild(bg);
            }
        }
        
        if (secondaryArrow != null)
        {
            secondaryArrow.setColor(pointsColor, false, false);
            secondaryArrow.setAlpha(0.5f, false);
            org.jogamp.java3d.Node bg = secondaryArrow.build(context, this).node;
            if (bg != null) parentBG.addChild(bg);
        }       

        addLabels(parentBG, context);
    }

    @Override
    public void paintOverlay(Constraint3 context, Graphics2D g)
    {
        GeometryOverlay overlay = GeometryOverlay.getInstance();
        Color pointColor = Constraint3.resolveColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, context);
        
        Color geoColor = Color.DARK_GRAY;
        Constraint3.resolveColor(SelectionState.UNSELECTED, "", getColor(), null, context);
        SurfaceUtil blobFinder = new SurfaceUtil(context);
        boolean editing = isEditing(context.getView(), false, true);
        blobFinder.isActive();
        Color bgColor = Color.WHITE;
        
        if (editing)
        {
            bgColor = getColor();
            geoColor = pointColor;
        }
                
        if (!overlay.showGrid)
        {
            IconScaler.drawMarkers(getPoints(), getVariant() == 0 ? 12 : 6, context, g, bgColor, geoColor, true, true, RenderStyles.faintComposite);
        }

        drawLabels(context, g);
    }

    @Override
    public List<String> getInfoLines()
    {
        List<String> lines = super.getInfoLines();

        if (localAxes != null)
        {
            lines.add(new StringBuilder(strings[11]).append(localAxes.describe()).toString());
        }

        return lines;
    }

    @Override
    public void loadFromLines(List<String> lines, Model2 parent)
    {
        String tag = FormatInfo.getFormatSuffix();

        super.loadFromLines(lines, parent);

        boolean skipAll = tag != null;
        for (String line: lines)
        {
            String[] values = line.split(strings[37]);
            String key = values[0];
            
            String value = "";
            
            if (values.length == 2)
            {
                value =  values[1];
                if (skipAll) value = "";
            }
            
            if (key.equals(strings[27]))
            {
                localAxes = new Axes();
                localAxes.parse(value.trim());
            }
        }

        initialize((ParentNode) null);

        updateGeometry();
        finishLoad();
    }

    @Override
    public double distanceTo(double x, double y, double z)
    {
        double dist = Double.POSITIVE_INFINITY;

        if (primaryArrow != null)
        {
            double cdist = primaryArrow.distanceTo(x, y, z);
            
            if (Math.abs(cdist) < Math.abs(dist))
            {
                dist = cdist;
            }
        }

        if (secondaryArrow != null)
        {
            double cdist = secondaryArrow.distanceTo(x, y, z);
            
            if (Math.abs(cdist) < Math.abs(dist))
            {
                dist = cdist;
            }
        }

        return dist;
    }

    @Override
    public BlockStore getBounds()
    {
        BlockStore ds = new BlockStore();

        if (primaryArrow != null)
        {
            BlockStore ids = primaryArrow.getBounds();
            if (BlockStore.isValid(ids)) ds.include(ids);
        }

        if (secondaryArrow != null)
        {
            BlockStore ids = secondaryArrow.getBounds();
            if (BlockStore.isValid(ids)) ds.include(ids);
        }

        return ds;
    }

    @Override
    public List<Point32> getAnchors(Point32 box)
    {
        if (secondaryArrow != null)
            return secondaryArrow.getIntersections(box);

        if (primaryArrow != null)
            return primaryArrow.getIntersections(box);

        return null;
    }

    @Override
    public int getPriority()
    {
        int proceed = priorityOf(ResourceName.fallbackKey(strings[9]));

        if (proceed != 1) return proceed;

        proceed = priorityOf(ResourceName.fallbackKey(strings[33]));

        if (proceed != 1) return proceed;
        
        proceed = priorityOf(ResourceName.fallbackKey(strings[31]));

        if (proceed != 1) return proceed;
        
        proceed = priorityOf(ResourceName.fallbackKey(strings[42]));

        if (proceed != 1) return proceed;
        
        proceed = priorityOf(ResourceName.fallbackKey(strings[21]));
        if (proceed != 1) return proceed;
        
        proceed = priorityOf(ResourceName.fallbackKey(strings[3]));
        if (proceed != 1) return proceed;
        
        proceed = priorityOf(ResourceName.fallbackKey(strings[10]));
        if (proceed != 1) return proceed;
        
        return 1;
    }

    @Override
    public boolean resetFromSource()
    {
        Axes sa = (properties != null) ? loadAxes() : axes; 

        if (sa == null)
        {
            return false;
        }

        localAxes = new Axes(sa);
        dirty = true;

        updateGeometry();
        sizeStateSaved = sizeState;
        setEdited(true);

        return true;
    }

    @Override
    public int findVertexAt(int ex, int ey, Constraint3 context, Point32 worldBounds, double grabTolerance)
    {
        int bestIndex = -1;
        double bestDistance = Double.POSITIVE_INFINITY;

        if ((localAxes != null) && (getContext() != null))
        {
            Point32 worldPos = new Point32(localAxes.getOrigin());
            getContext().transformInPlace(worldPos, false);

            double distance = Intersector.screenDistance(ex, ey, worldPos.x, worldPos.y, worldPos.z, context, grabTolerance);

            if (distance != Double.POSITIVE_INFINITY)
            {
                bestDistance = distance;
                bestIndex = 0;
            }
        }

        return bestIndex;
    }

    @Override
    public ConfigStore2 toSerialData()
    {
        ConfigStore2 state = super.toSerialData();
        state.put(strings[54], new Axes(localAxes));
        return state;
    }

    @Override
    public void applyTransform(MeasureState bvf, Matrix3 matrix)
    {
        if ((matrix == null) || (bvf == null))
        {
            return;
        }

        if (localAxes == null)
        {
            return;
        }

        Axes a = (Axes)bvf.lookupObject(strings[12]);

        if (a == null)
        {
            return;
        }

        bvf.restore();

        if (bvf.getTarget() == null)
        {
            return;
        }

        Tuple3d newPos = (Tuple3d)VectorFactory.transform(a.getOrigin(), matrix);

        localAxes.setOrigin(newPos);

        notifyChanged();
        updateGeometry();
        syncAttributes();
    }

    @Override
    public boolean hasShape()
    {
        return (axes != null);
    }

    @Override
    public Axes getBaseShape()
    {
        return axes;
    }

    @Override
    public void writeTo(@NonNull FormatOptions config)
    {
        super.writeTo(config);

        try
        {
            DataOutputStream stream = config.getOutput();
            boolean validAxes = false;

            try
            {
                validAxes = (localAxes != null);
            }
            catch (Exception ex)
            {
                throw ex;
            }
            stream.writeBoolean(validAxes);

            if (validAxes)
            {
                AngleConverter.write(localAxes.toTransform(), stream);
            }
        }
        catch (Exception ex)
        {
            Log.logger.error(Log.describe(ex));
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean readFrom(DataInputStream stream, String version, String tag)
    {
        super.readFrom(stream, version, tag);

        String versionName = (version != null) ? version : strings[55];
        versionName = versionName.trim().toLowerCase();

        boolean result = false;

        try
        {
            boolean validAxes = stream.readBoolean();
            
            if (validAxes)
            {
                Transform matrix = AngleConverter.read(stream, false);
                localAxes = new Axes(matrix);
            }

            initialize((ParentNode) null);

            updateGeometry();
            finishLoad();

            result = true;
        }
        catch (Exception ex)
        {
            Log.logger.debug(Log.describe(ex));
        }

        return result;
    }

    @Override
    public Point33 getCenterPoint()
    {
        if (localAxes == null)
        {
            return null;
        }

        return localAxes.getCenter();
    }

    @Override
    public Map<AttributeKey, String> getFieldLabels()
    {
        Map<AttributeKey, String> map = super.getFieldLabels();

        map.put(CoordinateKey.CENTER_X, strings[32]);
        map.put(CoordinateKey.CENTER_Y, strings[5]);
        map.put(CoordinateKey.CENTER_Z, strings[28]);
        
        map.put(DirectionKey.DIR_X_X, strings[49]);
        map.put(DirectionKey.DIR_X_Y, strings[18]);
        map.put(DirectionKey.DIR_X_Z, strings[52]);
        
        map.put(DirectionKey.DIR_Y_X, strings[38]);
        map.put(DirectionKey.DIR_Y_Y, strings[46]);
        map.put(DirectionKey.DIR_Y_Z, strings[16]);
        
        map.put(DirectionKey.DIR_Z_X, strings[53]);
        map.put(DirectionKey.DIR_Z_Y, strings[20]);
        map.put(DirectionKey.DIR_Z_Z, strings[22]);
        
        return map;
    }

    @Override
    public Map<AttributeKey, String> getFieldValues()
    {
        Map<AttributeKey, String> map = super.getFieldValues();

        if (localAxes == null)
        {
            return map;
        }

        Point33 gc = localAxes.getCenter();
        Point32 worldGc = getContext().transformPoint(gc, true);
        FloatVector3 vx = localAxes.getXAxis();
        FloatVector3 vy = localAxes.getYAxis();
        FloatVector3 vz = localAxes.getZAxis();
        Vector3 worldVX = getContext().transformVector(vx, true);
        Vector3 worldVY = getContext().transformVector(vy, true);
        Vector3 worldVZ = getContext().transformVector(vz, true);

        ReportWriter2.putFormatted(CoordinateKey.CENTER_X, Double.valueOf(worldGc.x), map);
        ReportWriter2.putFormatted(CoordinateKey.CENTER_Y, Double.valueOf(worldGc.y), map);
        ReportWriter2.putFormatted(CoordinateKey.CENTER_Z, Double.valueOf(worldGc.z), map);
        
        ReportWriter2.putFormatted(DirectionKey.DIR_X_X, Double.valueOf(worldVX.x), map);
        ReportWriter2.putFormatted(DirectionKey.DIR_X_Y, Double.valueOf(worldVX.y), map);
        ReportWriter2.putFormatted(DirectionKey.DIR_X_Z, Double.valueOf(worldVX.z), map);
                
        ReportWriter2.putFormatted(DirectionKey.DIR_Y_X, Double.valueOf(worldVY.x), map);
        ReportWriter2.putFormatted(DirectionKey.DIR_Y_Y, Double.valueOf(worldVY.y), map);
        ReportWriter2.putFormatted(DirectionKey.DIR_Y_Z, Double.valueOf(worldVY.z), map);
        
        ReportWriter2.putFormatted(DirectionKey.DIR_Z_X, Double.valueOf(worldVZ.x), map);
        ReportWriter2.putFormatted(DirectionKey.DIR_Z_Y, Double.valueOf(worldVZ.y), map);
        ReportWriter2.putFormatted(DirectionKey.DIR_Z_Z, Double.valueOf(worldVZ.z), map);

        return map;
    }

    @Override
    public boolean alignToSurface()
    {
        if (!isValid())
            return false;
        
        if (localAxes == null)
            return false;

        boolean dirty = false;
        CircleFit closestBlob = CircleFit.find(
                localAxes.getOrigin(),
                getContext(), 0.1, AppContext.getSettings(),
                2, null, false, 0, true, true);

        boolean validCenter = (closestBlob != null) && (closestBlob.direction != null) && (closestBlob.residual < 0.01);

        if (validCenter)
        {
            localAxes = localAxes.withDirection(localAxes.getOrigin(), closestBlob.direction);

            double actualAlpha = localAxes.angleTo(closestBlob.reference);
            localAxes = localAxes.rotated(0.0, 0.0, actualAlpha);

            dirty = true;
        }

        if (!dirty)
        {
            return false;
        }

        notifyChanged();
        updateGeometry();

        return true;
    }

    @Override
    public Stream<AttributeKey> getPropertyKeys()
    {
        return Stream.concat(super.getPropertyKeys(), Stream.of(FieldKind.values()));
    }

    @Override
    public Object getProperty(AttributeKey key)
    {
        DirectionKey df = key.as(DirectionKey.class);

        if (df == null)
        {
            return super.getProperty(key);
        }
        
        String msg = new StringBuilder(strings[35])
                .append(getClass().getSimpleName())
                .append(strings[40])
                .append(key)
                .append("")
                .toString();
        Log.logger.error(msg);

        return null;
    }

    @Override
    public boolean setProperty(AttributeKey key, Object val, boolean resetExisting)
    {
        DirectionKey df = key.as(DirectionKey.class);

        if (df == null)
        {
            return super.setProperty(key, val, resetExisting);
        }
        
        String msg = new StringBuilder(strings[17])
                .append(getClass().getSimpleName())
                .append(strings[4])
                .append(key)
                .append("")
                .toString();
        
        Log.logger.error(msg);

        return false;
    }

    @Override
    public List<Pair<String, String>> getPropertyPairs(String parentSuffix)
    {
        List<Pair<String, String>> infos = new ArrayList<Pair<String, String>>();
        FormatInfo.getFormatSuffix();
        
        infos.add(new Pair<String, String>(strings[23], getPositionText()));
        
        List<String> labels = new ArrayList<String>();
        labels.add(strings[15]);
        labels.add(strings[1]);
        
        for (String baseKey : labels)
        {
                String baseVal = lookupLabel(baseKey);

                if (baseVal == null)
                    baseVal = "";

                infos.add(new Pair<String, String>(baseKey, baseVal));
        }

        infos.add(new Pair<String, String>(strings[51], getFirstAxisText()));

        infos.add(new Pair<String, String>(strings[24], getSecondAxisText()));

        infos.add(new Pair<String, String>(strings[29], getText(strings[44])));

        infos.add(new Pair<String, String>(strings[0], getText(strings[47])));

        infos.add(new Pair<String, String>(strings[2], getText(strings[6])));

        infos.add(new Pair<String, String>(strings[25], getText(strings[39])));

        infos.add(new Pair<String, String>(strings[45], getText(strings[13])));

        infos.add(new Pair<String, String>(strings[43], getText(strings[56])));

        infos.add(new Pair<String, String>(strings[41], getText(strings[26])));

        return infos;
    }

    @Override
    public RayHit intersect(Point32 ray, Vector3 pos)
    {
        if (!isPickable())
            return null;
        
        RayHit chit = null, hit;

        if (primaryArrow != null)
        {
            hit = primaryArrow.intersect(ray, pos);

            if ((hit != null) && ((chit == null) || (VectorMath.distance(ray, hit.getPoint()) < VectorMath.distance(ray, chit.getPoint()))))
            {
                chit = hit;
            }
        }

        if (secondaryArrow != null)
        {
            hit = secondaryArrow.intersect(ray, pos);

            if ((hit != null) && ((chit == null) || (VectorMath.distance(ray, hit.getPoint()) < VectorMath.distance(ray, chit.getPoint()))))
            {
                chit = hit;
            }
        }

        return chit;
    }

    @Override
    public void reset(boolean free)
    {
        secondaryArrow = null;
        frameTriangles = null;

        localAxes = null;
        
        super.reset(free);
    }
}
