package unnamed;

import annotations.Pure;

import gfx.FloatVector3;
import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
import gfx.Range;
import gfx.Vector3;

import app.cache.Cache;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

public class PlanarShape extends InspectedItem
{
    public static final int TYPE_CODE = 3504;
    private static final float SCALE_FACTOR = 0.15f;
    public static final int ARC_STEPS = 32;
    public static final String TAG_PLANAR;
    public static final String TAG_CURVED;

    private List<Point33> vertices = new ArrayList<Point33>();

    private List<Point33> outlinePoints = new ArrayList<Point33>();

    private ShapeCurve shapeHelper;
    private double sideA;
    private double sideB;

    private Constraint2 shapeNode = null;

    private String labelOverride = null;
    private static final Map<String, String> keepKeys;
    private static final Map<String, String> renameKeys;
    private static final String kindValue;

    @Override
    public List<Point33> getVertices()
    {
        return vertices;
    }

    @Override
    public List<Point33> getOutlineVertices()
    {
        return outlinePoints;
    }

    public PlanarShape()
    {
    }

    public PlanarShape(Session session, Context sem)
    {
        super(session, sem);
    }

    @Override
    public void loadFrom(Session session, Context sem)
    {
        super.loadFrom(session, sem);
    }

    @Override
    public void update(KeyedLineStore theInfo)
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        super.update(theInfo);
        if (properties == null
            || axes == null)
        {
            return;
        }
        shapeNode = null;
        Point32 thePoint2 = axes.toWorld(0, 0, -depth);
        Point32 thePoint1 = axes.toWorld(0, 0, 0);
        boolean buildRound = true;
        if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
        {
            shapeNode = new SolidBox(null, getContext());
            ((SolidBox) shapeNode).setBounds(axes, -width / 2.0, -height / 2.0,
                -depth, width / 2.0, height / 2.0, 0);

            boolean[] theMask = new boolean[6];
            theMask[1] = true;
            theMask[2] = true;
            theMask[3] = true;
            theMask[4] = true;
            ((SolidBox) shapeNode).setFaces(theMask);
            shapeNode.setVisible(true);

            vertices = axes.outline(0, 0, 0, width, height);
            shapeHelper = new ThreePointCircle(vertices.get(0), vertices.get(1),
                vertices.get(2));

            buildRound = formatSuffix != null;
        }
        if (buildRound)
        {
            shapeNode = new BoxShape(null, getContext());
            ((BoxShape) shapeNode).setEndpoints(thePoint2, thePoint1, width * 0.5);

            boolean[] theMask2 = new boolean[6 / 3];
            ((BoxShape) shapeNode).setFaces(theMask2);
            shapeNode.rebuild();
            shapeNode.setVisible(true);

            vertices = Arrays.asList(ShapeBuilder
                .buildCircle(axes, width * 0.5, ARC_STEPS));
            shapeHelper = new PointCurve(vertices, false);
        }
        if (shapeNode != null)
        {
            shapeNode.setProperty(strings[22], false);
            shapeNode.setColor(Color.YELLOW, false, false);
            shapeNode.setName(strings[16]);
        }
        String theInfo2 = (String) properties.get(strings[101]);
        if (getLabel() == null
            || getLabel() == "")
        {
            setLabel(theInfo2, false);
        }
        labelOverride = theInfo2;
    }

    @Override
    public ConfigStore2 describe()
    {
        ConfigStore2 theInfoA = new ConfigStore2();
        String theInfoB = getTypeName();
        fillDescription(theInfoA, -1, theInfoB, super.axes, super.width,
            super.height, super.localAxes, getContext());
        InspectedItem theNodeA = ItemRules.findOther(this);
        Axes initialAxes = theNodeA != null ? theNodeA.getFrame(1) : null;
        if (initialAxes != null
            && super.localAxes != null)
        {
            Point32 thePointA = isReversed() ? super.localAxes.getOrigin()
                : initialAxes.getOrigin();
            Point32 thePointB = isReversed() ? initialAxes.getOrigin()
                : super.localAxes.getOrigin();
            Axes theAxes = isReversed() ? super.axes : theNodeA.axes;
            Vector3 theDirection = VectorMath.direction(thePointA, thePointB);
            Vector3 theTransformedDirection = theAxes.transformVector(
                theDirection.x, theDirection.y, theDirection.z);

            double theCenterValue1 = Math.abs(theTransformedDirection.x);
            double theCenterValue2 = Math.abs(theTransformedDirection.y);
            theInfoA.put(ResourceName.buildKey(strings[141], -1, -1,
                false, false, false, false, false), theCenterValue1);
            theInfoA.put(ResourceName.buildKey(strings[136], -1, -1,
                false, false, false, false, false), theCenterValue2);
        }
        return theInfoA;
    }

    @Override
    public double getMaxDepth()
    {
        double valueA = 0;
        if (super.localAxes != null
            && super.axes != null)
        {
            InspectedItem theNodeA = ItemRules.findOther(this);
            Axes theAxes = null;
            if (theNodeA != null)
            {
                theAxes = theNodeA != null ? theNodeA.getFrame(1) : null;

            } else
            {
                return valueA;
            }
            if (theAxes == null)
            {
                return valueA;
            }
            Point32 thePoint1 = isReversed() ? super.localAxes
                .getOrigin() : theAxes.getOrigin();
            Point32 thePoint2 = isReversed() ? theAxes.getOrigin()
                : super.localAxes.getOrigin();
            Axes theAxes2 = isReversed() ? super.axes : theNodeA.axes;
            Vector3 theDirection = VectorMath.direction(thePoint1, thePoint2);
            Vector3 theTransformedDirection = theAxes2.transformVector(
                theDirection.x, theDirection.y, theDirection.z);

            valueA = Math.abs(theTransformedDirection.z);
            return Math.min(ItemRules.settingBD * valueA,
                ItemRules.settingAP);
        }
        return valueA;
    }

    @Override
    public boolean canSelect(GeometryOverlay wnd, Constraint3 view)
    {
        if (isFixed())
        {

            return false;
        }
        return true;
    }

    @Override
    public boolean checkHit(GeometryOverlay wnd, Constraint3 view,
        InputEvent event, int mx, int my, Point32 pt, boolean flag,
        FrameLoader proj)
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        boolean flagA = false;
        Resources2 theParams = new Resources2(view);
        int originalFlags = theParams.code;
        Axes theAxesA = theParams.isActive() ? theParams.resolveAxes(this)
            : super.localAxes;

        PickRay theInfo = new PickRay(view, new Range(mx, my),
            new Range(event.x, event.y), getContext());
        Point32 thePoint1 = theInfo.getNear();
        Point32 thePoint2 = theInfo.getFar();

        switch (originalFlags)
        {
        case 2:
            if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
            {
                flagA = hitTest(wnd, theAxesA, thePoint1, thePoint2, false);
            }
            if (formatSuffix == null)
                break;
        default:
            if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
            {
                flagA = hitTest(wnd, theAxesA, thePoint1, thePoint2,
                    wnd.label != null && wnd.label.shiftDown);

                if (formatSuffix != null)
                {
                    flagA = hitTest(wnd, theAxesA, thePoint1, thePoint2);
                }
            } else
            {
                flagA = hitTest(wnd, theAxesA, thePoint1, thePoint2);
            }
        }

        if (flagA)
        {
            invalidate();
            notifyChanged();
            updateGeometry();
        }
        return flagA;
    }

    @Override
    public StepMode[] getHandles(Constraint3 view)
    {
        return HandleSet.handles;
    }

    @Override
    public void updateGeometry()
    {
        super.updateGeometry();
        super.localAxes = null;
        String formatSuffix = BaseFrame.getFormatSuffix();
        outlinePoints = null;
        if (points == null
            || !customized)
            return;
        {
            Vector3 theDirectionA = NormalFinder.normalOf(points);
            Point33 thePoint = null;
            Vector3 theTransformedDirectionA = null;
            Vector3 theTransformedDirectionB = null;

            if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
            {
                if (points.size() != 4)
                {
                    return;
                }
                sideA = VectorMath.distance(points.get(0), points.get(1));
                sideB = VectorMath.distance(points.get(1), points.get(2));
                thePoint = VectorMath.midpoint(points.get(0), points.get(2));
                FloatVector3 theTransformedDirection1 = VectorMath
                    .directionF(points.get(0), points.get(1));
                FloatVector3 theTransformedDirection2 = VectorMath
                    .directionF(points.get(1), points.get(2));

                theTransformedDirectionA = VectorMath.projectOnto(
                    theTransformedDirection1, theDirectionA, false);
                theTransformedDirectionA.normalize();
                theTransformedDirectionB = VectorMath.projectOnto(
                    theTransformedDirection2, theDirectionA, false);
                theTransformedDirectionB.normalize();
            } else
            {
                if (points.size() <= 2)
                {
                    return;
                }
                thePoint = new Point33(CircleMath.circumcenter(points.get(0),
                    points.get(1), points.get(2)));
                sideA = 2f * VectorMath.distance(thePoint, points.get(0));
                sideB = sideA;
                theTransformedDirectionA = VectorMath.projectOnto(
                    super.axes.getXAxis(), theDirectionA, false);
                theTransformedDirectionA.normalize();
                theTransformedDirectionB = VectorMath.projectOnto(
                    super.axes.getYAxis(), theDirectionA, false);
                theTransformedDirectionB.normalize();
            }
            super.localAxes = new Axes();
            super.localAxes.setOrigin((Tuple3f) thePoint);
            super.localAxes.setAxes(theTransformedDirectionA,
                theTransformedDirectionB, false, false);

            if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
            {
                outlinePoints = points;
                if (formatSuffix != null)
                {
                    outlinePoints = Arrays.asList(ShapeBuilder.buildCircle(
                        super.localAxes, getWidthValue() / 2.0,
                        ARC_STEPS));
                }
            } else
            {
                outlinePoints = Arrays.asList(ShapeBuilder.buildCircle(
                    super.localAxes, getWidthValue() / 2.0,
                    ARC_STEPS));
            }
            sizeScale = SCALE_FACTOR
                * (float) Math.max(sideA, sideB);
            refreshBounds();
        }
    }

    @Override
    public Constraint2 getShape()
    {
        return shapeNode;
    }

    @Override
    public void addToBranchGroup(BranchGroup theRoot, Constraint3 view,
        RenderContext options)
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        int theCodeA = getSelectionIndex(true);
        String theInfo = formatLabel(view.getKey());
        Resources2 theParams = new Resources2(view);
        if (theParams.isActive())
        {
            drawFrame(theRoot, getOutlineVertices(),
                getVertices(), super.axes, view, ItemRules.showOriginal, false,
                false, true, isSelected(), "", true, isSelected(),
                isFocused(), theCodeA, getColor(), -1);
            if (formatSuffix == null)
            {
                addLabels(theRoot, view);
                return;
            }
        }
        String theInfo2 = theCodeA == 1 ? strings[72]
            : theCodeA == 0 ? strings[68]
                : strings[87];

        Color theColor2 = RenderStyles.toNamedColor(Constraint3.lookupColor(
            SelectionState.UNSELECTED, theInfo2, null, view));

        if (ItemRules.showOriginal
            && shapeNode != null)
        {
            org.jogamp.java3d.Node newNode = shapeNode.render(view, this).node;
            if (newNode != null)
            {
                theRoot.addChild(newNode);
            }
            Drawing.drawPath(theRoot, getVertices(), theColor2,
                strings[95], true, false, 0, false,
                view, isSelected(), isFocused(), theInfo);
            double theCenterValue = 0.3
                * Math.min(getWidthValue(), getHeightValue());
            drawOverlay(theRoot, view, super.axes, theCenterValue, 1,
                strings[39], getColor(), isSelected(),
                isFocused(), theInfo);
        }
        if (customized
            && getOutlineVertices() != null
            && getOutlineVertices().size() >= 3)
        {
            Drawing.drawPath(theRoot, getOutlineVertices(), theColor2,
                theInfo2, true, false, 0, false, view, isSelected(),
                isFocused(), theInfo);
        }
        addLabels(theRoot, view);
    }

    @Override
    public void paintOverlay(Constraint3 view, Graphics2D g)
    {
        Color theColor3 = Constraint3.resolveColor(
            SelectionState.SELECTED_VERTEX, "", getColor(), null,
            view);

        List<Point32> theListA = toPoints(points);
        if (!CollectionUtils.isEmpty(theListA)
            && super.axes != null
            && getVertexCount() > 1)
        {
            if (new Resources2(view).isActive()
                || isSelected())
            {
                for (int theCountA = 0; theCountA < theListA.size(); theCountA++)
                {
                    int r = theCountA != getSelectedIndex() ? 6 : 12;
                    Composite theComposite = theCountA != getSelectedIndex()
                        ? RenderStyles.halfTransparentComposite
                        : RenderStyles.faintComposite;
                    IconScaler.drawMarker(theListA.get(theCountA), r, view,
                        g, getColor(), theColor3, true, true,
                        theComposite, false);
                }
            }
        }

        drawLabels(view, g);
    }

    @Override
    public List<String> describeFields()
    {
        return super.describeFields();
    }

    @Override
    public void loadFromLines(List<String> theFrameList,
        Model2 theDataSet)
    {
        super.loadFromLines(theFrameList, theDataSet);
        update(null);
        updateGeometry();
        finishLoad();
    }

    @Override
    public int getTypeId()
    {

        return TYPE_CODE;
    }

    @Override
    public double distanceTo(double x, double y, double z2)
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        Axes theAxes = customized ? super.localAxes : super.axes;
        double theDepth = Double.POSITIVE_INFINITY;

        if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
        {
            final ShapeCurve theHelperShape = customized
                && curveOverride != null ? curveOverride
                : shapeHelper;
            if (theHelperShape != null
                && theHelperShape.isValid())
            {
                theDepth = theHelperShape.distanceTo(x, y,
                    z2);
                if (formatSuffix != null)
                {
                    theDepth = Math.abs(CircleMath.signedDistance(
                        theAxes.localX(x, y, z2), theAxes.localY(
                            x, y, z2), 0, 0, getWidthValue() / 2.0));
                }
            }
        } else
        {
            theDepth = Math.abs(CircleMath.signedDistance(
                theAxes.localX(x, y, z2),
                theAxes.localY(x, y, z2), 0, 0,
                getWidthValue() / 2.0));
        }
        if (shapeNode != null)
        {
            double theDepthA = (shapeNode.distanceTo(x, y, z2));
            if (Math.abs(theDepthA) < Math.abs(theDepth))
            {
                theDepth = (theDepthA);
            }
        }
        return theDepth;
    }

    @Override
    public BlockStore getBounds()
    {
        BlockStore theBounds = new BlockStore();

        if (shapeNode != null)
        {
            theBounds.include(shapeNode.getBounds());
        }

        if (!CollectionUtils.isEmpty(getOutlineVertices()))
        {
            theBounds.include(PointBounds.boundsOf(getOutlineVertices()));
        }

        return theBounds;
    }

    @Override
    public List<Point32> getAnchors(Point32 point)
    {
        return null;
    }

    @Override
    public String getLabel()
    {
        String theInfo = CollectionUtils.isEmpty(names) ? (labelOverride != null ? labelOverride
            : "")
            : names.get(0);
        return theInfo;
    }

    @Override
    public int getPriority()
    {
        int theCodeA = priorityOf(ResourceName.fallbackKey(strings[109]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }
        theCodeA = priorityOf(ResourceName.fallbackKey(strings[40]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }
        theCodeA = priorityOf(ResourceName.fallbackKey(strings[93]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }
        theCodeA = priorityOf(ResourceName.fallbackKey(strings[115]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }
        theCodeA = priorityOf(ResourceName.fallbackKey(strings[26]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }
        theCodeA = priorityOf(ResourceName.fallbackKey(strings[71]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }
        theCodeA = priorityOf(ResourceName.fallbackKey(strings[80]));
        if (theCodeA != 1)
        {
            return theCodeA;
        }

        return 1;
    }

    @Override
    public String getDisplayName()
    {
        return super.getDisplayName();
    }

    @Override
    @Deprecated
    public String getKind()
    {
        String t = getProperty(strings[70]);
        if (t != null
            && strings[58].equalsIgnoreCase(t))
        {
            return strings[47];
        }
        String theInfo = getProperty(strings[125]);
        if (strings[143].equalsIgnoreCase(theInfo))
        {
            return TAG_PLANAR;
        }
        if (strings[92].equalsIgnoreCase(theInfo))
        {
            return TAG_CURVED;
        }
        return getTypeName();
    }

    @Override
    public Date getCreated()
    {
        return isComplete() ? (isReversed() ? new Date() : null)
            : null;
    }

    @Override
    public Date getModified()
    {
        return isComplete() ? (isReversed() ? null : new Date())
            : null;
    }

    public boolean isReversed()
    {
        return getFileName().endsWith(strings[137]);
    }

    @Override
    protected ResourceName translateKey(ResourceName key)
    {
        if (key == null)
        {
            return null;
        }
        ResourceName theKey = key;
        ResourceName theNewKey = null;
        boolean theFlag = isReversed();

        String theInfo = renameKeys.get(theKey.baseName);
        if (theInfo != null)
        {
            theNewKey = theFlag ? null : new ResourceName(theKey.rawName
                .replace(theKey.baseName, theInfo));

        } else if (keepKeys.containsKey(theKey.baseName))
        {
            theNewKey = theFlag ? theKey : null;

        } else
        {
            theNewKey = theKey;
        }
        return theNewKey == null ? null : theNewKey;
    }

    @Override
    public String getLeftNote()
    {
        InspectedItem theNode = ItemRules.findOther(this);
        return joinNotes(getLeftRaw(), theNode != null ? theNode
            .getLeftRaw() : null, isReversed(), strings[2]);
    }

    @Override
    public String getRightNote()
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        String theInfoA = null, theInfoB = null;
        boolean theFlag = isReversed();
        InspectedItem theNode = ItemRules.findOther(this);
        if (theFlag)
        {
            theInfoA = getNoteRaw();
            theInfoB = theNode != null ? theNode.getNoteRaw() : null;

        } else
        {
            theInfoA = theNode != null ? theNode.getNoteRaw() : null;
            theInfoB = getNoteRaw();
        }
        if (theInfoA == null
            && theInfoB == null)
        {
            return null;
        }
        if ("".equals(theInfoA)
            && "".equals(theInfoB))
        {
            return "";
        }
        String theInfoC = "";
        if (!CollectionUtils.isBlank(theInfoA))
        {
            theInfoC = theInfoA;
        }
        if (!CollectionUtils.isBlank(theInfoB))
        {
            if (!CollectionUtils.isBlank(theInfoC))
            {
                theInfoC = new StringBuilder(String.valueOf(theInfoC))
                    .append("\n").append(theInfoB).toString();
                if (formatSuffix == null)
                {
                    return theInfoC;
                }
            }
            theInfoC = theInfoB;
        }
        return theInfoC;
    }

    @Override
    public String getNote()
    {
        InspectedItem theNode = ItemRules.findOther(this);
        return joinNotes(getNoteSource(), theNode != null ? theNode
            .getNoteSource() : null, isReversed(), "");
    }

    private static String joinNotes(String currentParamName, String sourceMap,
        boolean reversed, String separator)
    {
        String theInfo1 = null;
        String theInfo2 = null;
        if (reversed)
        {
            theInfo1 = currentParamName;
            theInfo2 = sourceMap;

        } else
        {
            theInfo1 = sourceMap;
            theInfo2 = currentParamName;
        }
        if (theInfo1 == null
            && theInfo2 == null)
        {
            return null;
        }
        if ("".equals(theInfo1)
            && "".equals(theInfo2))
        {
            return "";
        }
        if (CollectionUtils.isBlank(theInfo1))
        {
            theInfo1 = "";
        }
        if (CollectionUtils.isBlank(theInfo2))
        {
            theInfo2 = "";
        }
        return new StringBuilder(String.valueOf(theInfo1)).append(separator)
            .append(theInfo2).toString();
    }

    @Pure
    @Override
    public String getCategory()
    {

        return strings[139];
    }

    @Pure
    @Override
    public String getDescription()
    {
        String theKind = getKind();
        if (theKind.equals(strings[53]))
        {
            return Messages.get(strings[4]);
        }
        if (theKind.equals(TAG_PLANAR))
        {
            return Messages.get(strings[43]);
        }
        if (theKind.equals(TAG_CURVED))
        {
            return Messages.get(strings[54]);
        }
        return Messages.get(strings[138]);
    }

    @Override
    public ConfigStore2 fillProperties(String initialState, ConfigStore2 theMap)
    {
        if (super.axes == null)
        {
            return null;
        }
        ConfigStore2 theMapA = super.fillProperties(initialState, theMap);
        ExportNode theOptions = (ExportNode) theMapA
            .get(strings[133]);
        theOptions.enabled = true;
        Path theExportPath = Paths.get(project.getRoot().getPath(), Long
            .toString(getId()));
        theOptions.exportPath = theExportPath;
        theOptions.exportName = strings[134];
        theOptions.outputPath = theExportPath;

        Axes frame = new Axes(super.axes);
        frame.setOrigin((Tuple3d) super.axes
            .toWorld(0, 0, -depth * 0.5));
        theOptions.setFrame(frame);
        theOptions.setFrame(frame, getContext());

        theOptions.setAmbient(ItemRules.ambientColor);
        theOptions.setDiffuse(ItemRules.diffuseColor);
        theOptions.setSpecular(ItemRules.specularColor);
        theOptions.setEmissive(ItemRules.emissiveColor);
        theOptions.lit = true;
        theOptions.transparent = hasTransparency() ? ItemRules.transparencyOn
            : false;
        theOptions.ambient = ItemRules.ambient;
        theOptions.specular = ItemRules.specular;
        theOptions.shininess = ItemRules.shininess;
        theOptions.mode = 2;
        return theMapA;
    }

    @Override
    public boolean tryCreateShape()
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        if (super.axes == null)
        {
            return false;
        }
        Axes theAxes = createAxes();
        if (theAxes == null)
        {
            return false;

        }

        boolean buildTriangle = true;
        if (strings[100].equals(getProperty(strings[7])))
        {
            points = theAxes.outline(0, 0, 0, width, height);
            buildTriangle = formatSuffix != null;
        }
        if (buildTriangle)
        {
            double theDistance = width * 0.5;
            points = new ArrayList<Point33>();
            double theAngle = 0.0;
            double theX = theDistance * Math.cos(theAngle);
            double theY = theDistance * Math.sin(theAngle);
            Point33 thePointA = new Point33(theAxes.toWorld(theX, theY, 0));
            points.add(thePointA);
            theAngle = 2.0943951023931953;
            theX = theDistance * Math.cos(theAngle);
            theY = theDistance * Math.sin(theAngle);
            Point33 thePointB = new Point33(theAxes.toWorld(theX, theY, 0));
            points.add(thePointB);
            theAngle = 4.1887902047863905;
            theX = theDistance * Math.cos(theAngle);
            theY = theDistance * Math.sin(theAngle);
            Point33 thePointC = new Point33(theAxes.toWorld(theX, theY, 0));
            points.add(thePointC);
        }

        customized = true;
        updateGeometry();

        traceOutline();
        updateGeometry();
        sizeStateSaved = sizeState;

        customized = true;
        setVisible(true);
        return true;
    }

    @Override
    public boolean traceOutline()
    {
        if (!isComplete())
        {
            return false;
        }
        if (super.localAxes == null)
        {
            return false;
        }
        SavePaths theItem = getSurface(0);
        if (theItem == null)
        {
            return false;
        }
        Axes theAxes = createAxes();
        Cache ch = getPrimaryImage(0);
        BufferedImage img = ch == null ? null : ch.getImage();
        if (img == null)
        {
            return false;
        }
        int imgWidth = img.getWidth();
        double unitLength = theItem.bias / imgWidth;
        List<Point32> theList = null;
        if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
        {
            Range theRange = new Range(width + 2 * ItemRules.settingBh,
                height + 2 * ItemRules.settingBh);
            theList = PixelSampler.sample(img, unitLength, theAxes,
                ItemRules.settingB2, null, theRange, null);
        } else
        {
            double theRadius = width * .5 + ItemRules.settingBh;
            theList = PixelSampler.sample(img, unitLength, theAxes,
                ItemRules.settingB2, null, theRadius, 0.0);
        }
        if (CollectionUtils.isEmpty(theList))
        {
            return false;
        }
        CircleFit theFit = CircleFit.fit(theList, Constants2.fitTolerance,
            true);

        if (theFit.residual > 1e-05
            || theFit.center == null)
        {
            return false;
        }
        List<Point33> theOutlinePoints = new ArrayList<Point33>();
        for (Point33 p : points)
        {
            Point32 projectedPoint = VectorMath.closestPoint(theFit.pointA,
                theFit.center, p.getPoint(), theFit.center);
            if (projectedPoint == null)
            {
                return false;
            }
            Point33 newPoint = new Point33(projectedPoint);
            theOutlinePoints.add(newPoint);
        }

        points = theOutlinePoints;
        updateGeometry();
        sizeStateSaved = sizeState;
        customized = true;
        setVisible(true);
        notifyChanged();
        return true;
    }

    @Override
    public int findVertexAt(int centerX, int centerY, Constraint3 view,
        Point32 p, double distance)
    {
        if (CollectionUtils.isEmpty(points))
        {
            return -1;
        }
        return PointHitTester.hitVertex(centerX, centerY, toPoints(points), null, true, view,
            distance);
    }

    @Override
    public ConfigStore2 toSerialData()
    {
        ConfigStore2 theMapA = super.toSerialData();
        List<Point33> theList = new ArrayList<Point33>(points
            .size());
        for (Point33 p : points)
        {
            Point33 thePoint = new Point33(p);
            theList.add(thePoint);
        }

        theMapA.put(strings[56], theList);

        ItemReference theReference = getReference();
        if (theReference != null)
        {
            theMapA.put(strings[62], indexOf(theReference.getTarget()));
        }
        return theMapA;
    }

    @Override
    public void applyTransform(MeasureState state, Matrix3 xfo)
    {
        if (xfo == null
            || state == null)
        {
            return;
        }
        @SuppressWarnings("unchecked")
        ArrayList<Point33> args = (ArrayList<Point33>) state
            .lookupObject(strings[63]);
        if (args == null)
        {
            return;
        }
        int index = -1;
        index = state.lookupInt(strings[135], -1);
        InputEvent event = state.getFilter();
        Object mode = state.getMode();
        if (mode == null)
        {
            return;
        }
        if (moveVertices(args, xfo, index, -1, !event.shiftDown,
            null, points))
        {
            notifyChanged();
            updateGeometry();
            invalidate();
        }
    }

    /**
     * Transforms the chosen vertices of args by xfo: all of them when
     * allVertices is set or no index is given, else the one at index, else
     * the one at index2 and its successor. Each result is passed to surface if
     * given and stored in refPts if non-null.
     */
    private static boolean moveVertices(List<Point33> args,
        Matrix3 xfo, int index, int index2, boolean allVertices, Curve surface,
        List<Point33> refPts)
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        if (surface == null
            && refPts == null)
            return false;

        boolean flag = index != -1
            || index2 != -1;
        List<Integer> refIndices = new ArrayList<Integer>();
        collect:
        {
            if (allVertices
                || !flag)
            {
                for (int i = 0; i < args.size(); i++)
                {
                    refIndices.add(Integer.valueOf(i));
                }
                if (formatSuffix == null)
                    break collect;
            }

            if (index != -1)
            {
                refIndices.add(Integer.valueOf(index));

                if (formatSuffix == null)
                    break collect;
            }

            if (index2 != -1)
            {
                refIndices.add(Integer.valueOf(index2));

                refIndices.add(Integer.valueOf(
                    (index2 + 1) % args.size()));
            }
        }
        if (CollectionUtils.isEmpty(refIndices))
        {
            return false;
        }
        Point33 thePoint;
        for (int refIndex : refIndices)
        {
            thePoint = args.get(refIndex);
            Point32 newPoint = VectorFactory.transform(thePoint.getPoint(), xfo);
            if (surface != null)
            {
                surface.apply(refIndex, newPoint);
            }
            if (refPts != null)
            {
                refPts.set(refIndex, new Point33(newPoint));
            }
        }
        return true;
    }

    @Override
    public boolean hasShape()
    {
        return super.axes != null;
    }

    @Override
    public Axes getBaseShape()
    {
        return super.axes;
    }

    @Override
    public boolean readFrom(DataInputStream in, final String currentParamName,
        final String sourceMap)
    {
        super.readFrom(in, currentParamName, sourceMap);

        String theInfoA = currentParamName != null
            ? currentParamName
            : strings[34];
        theInfoA.trim().toLowerCase();
        try
        {
            update(null);
            updateGeometry();
            finishLoad();
            return true;
        } catch (Exception exc)
        {
            Log.logger.debug(Log.toText(exc));
            return false;
        }
    }

    @Override
    public Map<AttributeKey, String> getFieldLabels()
    {
        Map<AttributeKey, String> theFieldLabels = super.getFieldLabels();
        theFieldLabels.put(FieldKey.CENTER_X, strings[126]);
        theFieldLabels.put(FieldKey.CENTER_Y, strings[35]);
        theFieldLabels.put(FieldKey.CENTER_Z, strings[8]);
        theFieldLabels.put(FieldKey.LENGTH_U, strings[84]);
        theFieldLabels.put(FieldKey.LENGTH_V, strings[118]);
        theFieldLabels.put(FieldKey.DIR_X_X, strings[38]);
        theFieldLabels.put(FieldKey.DIR_X_Y, strings[142]);
        theFieldLabels.put(FieldKey.DIR_X_Z, strings[27]);
        theFieldLabels.put(FieldKey.DIR_Y_X, strings[114]);
        theFieldLabels.put(FieldKey.DIR_Y_Y, strings[73]);
        theFieldLabels.put(FieldKey.DIR_Y_Z, strings[24]);
        theFieldLabels.put(FieldKey.DIR_Z_X, strings[51]);
        theFieldLabels.put(FieldKey.DIR_Z_Y, strings[14]);
        theFieldLabels.put(FieldKey.DIR_Z_Z, strings[30]);

        return theFieldLabels;
    }

    @Override
    public Map<AttributeKey, String> getFieldValues()
    {
        Map<AttributeKey, String> theFieldValues = super.getFieldValues();
        Point32 theOrigin = null;
        Vector3 theX = null;
        Vector3 theY = null;
        Vector3 theZ = null;

        Context callback = getContext();
        Axes frame = getFrame(1);
        if (frame != null)
        {
            theOrigin = callback.transformPoint(
                frame.getCenter(), true);

            FloatVector3 theAxisX = frame.getXAxis();
            FloatVector3 theAxisY = frame.getYAxis();
            FloatVector3 theAxisZ = frame.getZAxis();
            theX = callback.transformVector(theAxisX, true);
            theY = callback.transformVector(theAxisY, true);
            theZ = callback.transformVector(theAxisZ, true);

            ReportWriter2.putFormatted(FieldKey.CENTER_X,
                theOrigin.x, theFieldValues);
            ReportWriter2.putFormatted(FieldKey.CENTER_Y,
                theOrigin.y, theFieldValues);
            ReportWriter2.putFormatted(FieldKey.CENTER_Z,
                theOrigin.z, theFieldValues);
            ReportWriter2.putFormatted(FieldKey.LENGTH_U, sideA,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.LENGTH_V, sideB,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_X_X, theX.x,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_X_Y, theX.y,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_X_Z, theX.z,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_Y_X, theY.x,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_Y_Y, theY.y,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_Y_Z, theY.z,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_Z_X, theZ.x,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_Z_Y, theZ.y,
                theFieldValues);
            ReportWriter2.putFormatted(FieldKey.DIR_Z_Z, theZ.z,
                theFieldValues);
        }
        return theFieldValues;
    }

    @Override
    public String getOrientationLabel()
    {
        String theInfo = "";
        Vector3 theNormal = getDirection();
        if (theNormal == null)
        {
            return "";
        }
        double theSlope = theNormal.y;
        if (theSlope > 0.9999)
        {
            theInfo = strings[21];
        } else if (theSlope < -0.9999)
        {
            theInfo = strings[89];
        } else
        {

            theInfo = strings[13];
        }
        return theInfo;
    }

    @Override
    public Stream<AttributeKey> getPropertyKeys()
    {
        return Stream.concat(super.getPropertyKeys(), Stream.of(FieldKey.values()));
    }

    @Override
    public Object getProperty(AttributeKey theKey)
    {
        FieldKey theCode = theKey.as(FieldKey.class);
        if (theCode == null)
        {
            return super.getProperty(theKey);
        }

        switch (theCode)
        {
        default:
            break;
        }
        Log.logger
            .error(strings[0]
                + getClass().getSimpleName()
                + strings[124]
                + theKey
                + "");
        return null;
    }

    @Override
    public boolean setProperty(AttributeKey theKey, Object theObject,
        boolean theFlag)
    {
        FieldKey theCode = theKey.as(FieldKey.class);
        if (theCode == null)
        {
            return super.setProperty(theKey, theObject, theFlag);
        }

        switch (theCode)
        {
        default:
            break;
        }
        Log.logger
            .error(strings[32]
                + getClass().getSimpleName()
                + strings[20]
                + theKey
                + "");
        return false;
    }

    @Override
    public ShapeOutline buildGeometry(boolean flagA,
        boolean flagB, double thicknessA, int standardCode, double startRatioA,
        boolean rotationA, boolean rotationB)
    {
        ShapeOutline theSm = Outlines.fromPoints(
            getOutlineVertices() != null ? getOutlineVertices()
                : getVertices(), null);

        return theSm;
    }

    public ShapeOutline getInnerShape()
    {
        Axes theAxes = isComplete() ? getFrame(0) : getBaseShape();

        ShapeOutline theInnerShapeBoundary = null;
        if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
        {
            theInnerShapeBoundary = Outlines.fromSize(theAxes, getWidthValue(),
                getHeightValue());
        } else
        {
            theInnerShapeBoundary = Outlines.fromSize(theAxes, getWidthValue() / 2.);
        }
        return theInnerShapeBoundary;
    }

    public ShapeOutline getConnectionShape()
    {
        InspectedItem theNodeB = ItemRules.findOther(this);
        if (theNodeB == null
            || !(theNodeB instanceof PlanarShape))
        {
            return null;
        }
        PlanarShape theNode = (PlanarShape) theNodeB;

        Axes theAxes1 = new Axes(super.localAxes != null
            ? super.localAxes
            : super.axes);
        Axes theAxes2 = new Axes(theNode.localAxes != null
            ? theNode.localAxes
            : theNode.axes);
        theAxes2.invert();

        ShapeOutline theToPocket = null;
        if (TAG_CURVED.equalsIgnoreCase(getProperty(strings[125])))
        {
            theToPocket = Outlines.fromSize(theAxes1,
                getWidthValue(), getHeightValue(), theAxes2, theNode.getWidthValue(),
                theNode.getHeightValue(), false);
        } else
        {
            theToPocket = Outlines.fromSize(theAxes1,
                getWidthValue() / 2., theAxes2, theNode.getWidthValue() / 2., false);
        }
        return theToPocket;
    }

    public double getWidthValue()
    {
        return customized ? sideA : width;
    }

    public double getHeightValue()
    {
        return customized ? sideB : height;
    }

    @Override
    public List<Pair<String, String>> getPropertyPairs(String tag)
    {
        String formatSuffix = BaseFrame.getFormatSuffix();
        InspectedItem theNode = ItemRules.findOther(this);
        getKind();
        List<Pair<String, String>> theList = new ArrayList<Pair<String, String>>();
        theList.add(new Pair<String, String>(strings[128], getLabelText()));
        theList.add(new Pair<String, String>(strings[125],
            getProperty(strings[125])));
        theList.add(new Pair<String, String>(strings[99],
            getProperty(strings[99])));
        theList.add(new Pair<String, String>(strings[41],
            getRightNote()));

        int theWidthMm = (int) (width * 1000);
        int theDepthMm = (int) (depth * 1000);
        String theInfo2 = new StringBuilder(String.valueOf(theDepthMm))
            .append(" x ").append(theWidthMm).toString();
        theList.add(new Pair<String, String>(strings[52], theInfo2));

        String theInfoA = getText(strings[6]);
        if ((!customized
            && tag.equals("")
            || theNode != null
            && !theNode.isComplete()
            && tag.equals(strings[103])))
        {
            theInfoA = "";
        }
        theList.add(new Pair<String, String>(strings[111],
            theInfoA));

        parentFields:
        {
            switch (tag.hashCode())
            {
            case 80:
                if (!tag.equals("P"))
                {
                    return theList;
                }
                theList.add(new Pair<String, String>(strings[110],
                    getLeftRaw()));
                theList.add(new Pair<String, String>(strings[94],
                    getText(strings[108])));
                theList.add(new Pair<String, String>(strings[91],
                    getText(strings[132])));
                theList.add(new Pair<String, String>(strings[42],
                    getText(strings[78])));
                theList.add(new Pair<String, String>(strings[104],
                    getText(strings[15])));
                theList.add(new Pair<String, String>(strings[96],
                    getText(strings[65])));
                theList.add(new Pair<String, String>(strings[55],
                    getText(strings[97])));
                if (formatSuffix != null)
                    break;
                return theList;
            case 2622:
                if (!tag.equals(strings[61]))
                {
                    return theList;
                }
                break;
            case 2044322:
                if (!tag.equals(strings[5]))
                {
                    return theList;
                }
                break parentFields;
            default:
                return theList;
            }
            theList.add(new Pair<String, String>(strings[85],
                (theNode != null ? theNode.getLeftRaw() : "")));
            theList.add(new Pair<String, String>(strings[9],
                (theNode != null ? theNode.getText(strings[69]) : "")));
            theList.add(new Pair<String, String>(strings[122],
                (theNode != null ? theNode.getText(strings[105]) : "")));
            theList.add(new Pair<String, String>(strings[29],
                (theNode != null ? theNode.getText(strings[31]) : "")));
            theList.add(new Pair<String, String>(strings[48],
                (theNode != null ? theNode.getText(strings[36]) : "")));
            theList.add(new Pair<String, String>(strings[129],
                (theNode != null ? theNode.getText(strings[119])
                    : "")));
            theList.add(new Pair<String, String>(strings[60],
                (theNode != null ? theNode.getText(strings[98]) : "")));
            if (formatSuffix == null)
            {
                return theList;
            }
        }

        if (ItemRules.isAllowed(strings[45], this)
            || ItemRules.isAllowed(strings[23], this))
        {
            theList.add(new Pair<String, String>(strings[85], getLeftNote()));
            if (ItemRules.isAllowed(strings[141], this))
            {

                theList.add(new Pair<String, String>(strings[19],
                    getText(strings[49])));

            }
            if (ItemRules.isAllowed(strings[136], this))
            {

                theList.add(new Pair<String, String>(strings[130],
                    getText(strings[88])));
            }
        }

        return theList;
    }

    @Override
    public RayHit intersect(Point32 anchor, Vector3 direction)
    {
        if (!hasShape())
        {
            return null;
        }
        RayHit theHitA = null;
        if (shapeNode != null)
        {
            theHitA = (RayHit) shapeNode.intersect(anchor, direction);

        }
        return theHitA;
    }

    private static final String[] strings;

    // Decodes the string table: XOR-masked chunks, each prefixed by its length.
    static
    {
        String[] decodedStrings = new String[144];
        int stringIndex = 0;
        String encoded = "X\u001a'uO'7v\u001fc\u0004v\u001e%!\u0003:Tc\u0006h\u001a'<\\=\u0010j\u0017\";H<!r\u001a30\u0007=>u\u000f\u0004X4\u0007\u000c\u0007y\u0014.8L &\u0005i\u0013\"%L\u0008Y\u001e-!L<r@\u0007I\u000f\"!@!<\u0005x\u001e/:^\u0004m\u001e0!\u0005|\t,;]\u0006N\u0012/!L*\u0007^\u00121us`+\u0007y\u0014\"!@ 5\ti\u0013\"%L\u0000=~\u001e\u0001h\u0008~\u0012\"8L:7h\u0008U\u001d%&L:rB\u0008 [%<L\"6:\u0002O\u000b\u0008j\u0012 >H,>\u007f\u000fi\u0013\"%L` \u007f\u001874G)>\u007f\u0007^\u00121up`(\u0005i\u000f\"']\u0004S\u000f&8\u0007^\u00121uq`(\u0004\u007f\u001a0!\u0005V\u001e50E\u0007^\u00121us`(\u0005v\u001e50E\u0011Y\u001a-;F:ri\u001e7uO'7v\u001fc\u0005t\u00141!A\u0007~\u001e%4\\\"&\u0008Y\u001e-!L<rC\u0004`\u0014-0\u0005~\u001e3!A\u0007^\u00121uq`*\ti\u0013\"%L\u000f*\u007f\u0008\u0005I\u0013\"%L\nH\u0012$=]n<u\u000f&\u0006\\\u0012-<Z&\u0012j\u0017\";H<!r\u001a30\u0007-;h\u0018/0\u0005v\u001440[\u000ci\u0013\"%L`1s\t 9L\u0006l\u0014/ D+\u0004R\u0014/0\u0004@\u0014-0\u0008u\u001d%&L:|b\u0003n\u00143\u0007^\u00121us`*\tI\u001290\tf?wR\u0004I\u0017,!\u0015j\u0017\";H<!r\u001a30\u0007<7y\u000f\";N\"7\tS\u00150%L-&u\t\u0006j\u0014*;]=\u0006v\u001e-2]&\u0004r\u0014/0\u0005u\u000e70[\u0004[\u0003*&\u0002H+\th\u001e%0[+<y\u001e\u0008l\u001e1!@-7i\u0005i\u00146!A\tn\u0014/0[/<y\u001e\u0004{\t&4\u0001[\u0007m\u001a1;@ 5\u0007i\u000f\"!@!<\u0004n\u000230\u0006U\u0019)0J:\u0002u\u0010\u0007^\u00121up`+\u0005s\u0015-0[\u0005{\u0019,#L\u0005h\u0012$=]\u0001n\u0006|\u0012-<Z&\u0003\u007f\u0015'\u0007^\u001e%4\\\"&\u0003{\u0015$\u0005{\u0015$9L\u0001m\u0008V\u001e-2]&rO\tV\u001e%!\t =n\u001e\u0006x\u00147!F#\u0005\u007f\t1:[\u0008u\u001d%&L:|c\u0004^\u00144;\u0006Y\u001216E+\u000bU\t*0G:3n\u0012,;\tH\u001e !H 5v\u001e\u0007I\u000e13H-7\u0008J\u00140<]'=t\u000ci\u0013\"%L\u0001'n\u0017*;L\tN\u0014/0[/<y\u001e\ts\u00150%L-&u\t\u0004{\u0003*&\u0008w\u001a70['3v\tH\u001e !H 5v\u001e\u0005v\u001a!0E\u0005m\u0012'!A\u0003H>\u0005\u0007Y\u0014\"!@ 5\u0004v\u0012-0\u0004x\u001a >\u000bj\u0017\";H<\u0001r\u001a30\u0008j\u00140<]'=t\u000bJ\u0017\";H<\u0001r\u001a30\u0004V\u001e%!\u0007Y\u0014.8L &\u0003~\u0012\"\u0001~\u0007^\u00121up`*\u0008W\u001e\"&\\<7~\u0006r\u001e*2A:\u0001r\u0008V\u001e-2]&rL\u0004}\t*1\u0001v\u0004v\u001a0!\u0004V\u0012-0\u0001L\u0002 [\u0005i\u0013\"%L\u0008Y\u001e-!L<rB\tn\u0013*6B 7i\u0008\u0002S?\u0004]\t*1\u0008U\u001d%&L:rC\u0005|\u00121&]\u000bu\t*0G:3n\u0012,;\u0006\u007f\u00033:[:\u000cj\u0017\";H<\ri\u0013\"%L\u0005s\u0015'0Q\u0007u\u001d%&L:\u000b\tE\t&#L<!\u007f\u001f\u0013j\u0017\";H<!r\u001a30\u0007)7t\u001e1<J\u0006I\u0013\"%L=\u0005o\u000b30[\u0007u\u001d%&L:\n\u0007^\u00121uq`+";
        int encodedLength = encoded.length();
        char chunkLength = '\n';
        int offset = -1;
        int key = 61;
        boolean lastPart = false;
        while (true)
        {
            offset++;
            char[] chars = encoded.substring(offset, offset + chunkLength)
                .toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
                int mask;
                switch (j % 7)
                {
                case 0:
                    mask = 39;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 126;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 20;
                    break;
                case 5:
                    mask = 115;
                    break;
                default:
                    mask = 111;
                    break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            }
            decodedStrings[stringIndex++] = new String(chars).intern();
            if ((offset += chunkLength) < encodedLength)
            {
                chunkLength = encoded.charAt(offset);
                continue;
            }
            if (lastPart)
            {
                break;
            }
            encoded = "5^}z\tg";
            encodedLength = encoded.length();
            chunkLength = '\u0006';
            offset = -1;
            key = 113;
            lastPart = true;
        }
        strings = decodedStrings;
        TAG_PLANAR = strings[90];
        TAG_CURVED = strings[92];
    }

    static
    {
        kindValue = strings[107];

        keepKeys = new HashMap<String, String>();

        keepKeys.put(strings[102], strings[83]);

        keepKeys.put(strings[116], strings[117]);

        keepKeys.put(strings[37], strings[113]);

        keepKeys.put(strings[18], strings[112]);

        keepKeys.put(strings[3], strings[17]);

        keepKeys.put(strings[66], strings[67]);

        keepKeys.put(strings[46], strings[123]);

        keepKeys.put(strings[82], strings[81]);

        keepKeys.put(strings[127], strings[77]);

        keepKeys.put(strings[57], strings[120]);

        renameKeys = new HashMap<String, String>();

        renameKeys.put(strings[50], strings[86]);

        renameKeys.put(strings[1], strings[76]);

        renameKeys.put(strings[12], strings[106]);

        renameKeys.put(strings[140], strings[44]);

        renameKeys.put(strings[74], strings[59]);

        renameKeys.put(strings[33], strings[64]);

        renameKeys.put(strings[28], strings[11]);

        renameKeys.put(strings[75], strings[10]);

        renameKeys.put(strings[25], strings[79]);

        renameKeys.put(strings[131], strings[121]);
    }
}
