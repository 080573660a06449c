package unnamed;

import annotations.NonNull;

import gfx.FloatVector3;
import gfx.Point32;
import gfx.Point33;
import gfx.Transform;
import gfx.Vector3;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Group;

public class GeometryOverlay {
    public static final String startKey;
    public static final String midKey;
    public static final String endKey;
    public static final String dirKey;
    public static final String normalKey;
    public static final String tangentKey;
    private static final String[] strings;

    // Decodes the string table: two encoded blocks of length-prefixed chunks.
    static {
        String[] str = new String[43];
        int off = 0;
        String enc = "\u00186\u00131{\u0006#u\u00140f9\u0001y\u00051o\u0016*}\u0001\u0018\u0003b&W\u0006,t\u00055h'\n1s\u0018/E*v'w\u0004";
        int encLen = "\u00186\u00131{\u0006#u\u00140f9\u0001y\u00051o\u0016*}\u0001\u0018\u0003b&W\u0006,t\u00055h'\n1s\u0018/E*v'w\u0004".length();
        int len = 5;
        int pos = -1;
        int num = 10;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] buf = enc.substring(pos, pos + len).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 72;
                        break;
                    case 1:
                        mask = 17;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 82;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 65;
                        break;
                    default:
                        mask = 30;
                        break;
                }
                buf[index] = (char) (buf[index] ^ (num ^ mask));
                index++;
            } while (index < buf.length);
            str[off++] = new String(buf).intern();
            if ((pos += len) < encLen) {
                len = enc.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            enc = "7W(\u0010_\u0010WXS(\u0011V\u0005\u0005 \u000c)\u000bA\t\u000bI\"\u0015}\u0010C\u001dR\u0006\u0013D4\u0011\tQ\u0005\u0014@/\u0007_\u0003\u0015H)\u0003\u001dO)\t\u000bI\"\u0015`\u0005O\nU\u0005\u0019S?\rD\u000e\nH*\nG0@\u001fM($Z\u001dB\u0001!\u000b\u0015D,\u0011F\u0003K4H#\u0007\u0011\u0015D,\u0011F\u0003K4H#\u0007w\u0010]\u0010D)\u0006\u0011O)\u0007K0\u0003\u001dO)\u0006\u0011O)\u0007K3\u0004\u0016N#\u0007\t\u001cH?\u0007P\u0005G\u0017O\t\u001cH?\u0007P\u0005G\u0017O\u0008\u000bI\"\u0015t\u0003G\u001c\u0004\u0016T!\u000e\u0006\u0016N?\u000fR\u001d\u0003\u0015H)\u0007\u000bI\"\u0015~\u0018J\u0005\u000bU,\u0010G\u0019\u001fD\"\u000fV\u0005\\\u0001N;\u0007A\u001dO\u0001\u000f%\u000bT\u0019B\u0011F%\u0016\n\u000bI\"\u0015r\u0003\\\u0017V>\n\u000bI\"\u0015{\u0018J\u001cD#\u0007\u000bI\"\u0015v\u001fJ\u0001 \u0007\u000c@#\u0005V\u001fZ\u0008\u000c@#\u0005V\u001fZ\u000b\t\u0019O*\u000eV7G\u0014M\u0007\u000c@#\u0005V\u001fZ\u0006\u0008N$\u000cG\u0002";
            encLen = "7W(\u0010_\u0010WXS(\u0011V\u0005\u0005 \u000c)\u000bA\t\u000bI\"\u0015}\u0010C\u001dR\u0006\u0013D4\u0011\tQ\u0005\u0014@/\u0007_\u0003\u0015H)\u0003\u001dO)\t\u000bI\"\u0015`\u0005O\nU\u0005\u0019S?\rD\u000e\nH*\nG0@\u001fM($Z\u001dB\u0001!\u000b\u0015D,\u0011F\u0003K4H#\u0007\u0011\u0015D,\u0011F\u0003K4H#\u0007w\u0010]\u0010D)\u0006\u0011O)\u0007K0\u0003\u001dO)\u0006\u0011O)\u0007K3\u0004\u0016N#\u0007\t\u001cH?\u0007P\u0005G\u0017O\t\u001cH?\u0007P\u0005G\u0017O\u0008\u000bI\"\u0015t\u0003G\u001c\u0004\u0016T!\u000e\u0006\u0016N?\u000fR\u001d\u0003\u0015H)\u0007\u000bI\"\u0015~\u0018J\u0005\u000bU,\u0010G\u0019\u001fD\"\u000fV\u0005\\\u0001N;\u0007A\u001dO\u0001\u000f%\u000bT\u0019B\u0011F%\u0016\n\u000bI\"\u0015r\u0003\\\u0017V>\n\u000bI\"\u0015{\u0018J\u001cD#\u0007\u000bI\"\u0015v\u001fJ\u0001 \u0007\u000c@#\u0005V\u001fZ\u0008\u000c@#\u0005V\u001fZ\u000b\t\u0019O*\u000eV7G\u0014M\u0007\u000c@#\u0005V\u001fZ\u0006\u0008N$\u000cG\u0002".length();
            len = 13;
            pos = -1;
            num = 48;
            secondBlock = true;
        }
        strings = str;
        tangentKey = strings[0x29];
        startKey = strings[0x20];
        midKey = strings[0xD];
        normalKey = strings[0x1D];
        dirKey = strings[0x19];
        endKey = strings[0x16];
        sharedPoints = new ConfigStore2();
    }
    private boolean active;
    private boolean drawing;
    private boolean highlighted;
    private ConfigStore2 store;
    private boolean showStart;
    private boolean showEnd;
    private boolean showMid;
    private Constraint2 anchor;
    private Object userData;
    private boolean showNormals;
    private boolean showAxes;
    private boolean showTangents;
    private OverlayShape highlightShape;
    private Point32 origin;

    public Point32 getOrigin() {
        return origin;
    }

    public void setOrigin(Point32 origin) {
        this.origin = origin;
    }
    public static final ConfigStore2 sharedPoints;
    public InputEvent label = null;
    public int indexA = 0, indexB = 0;
    public boolean showLabels = false;
    public boolean showGrid = false;
    public boolean showArrows = false;
    public boolean showNames = false;
    public boolean showHidden = false;

    public boolean isHighlighted() {
        return highlighted;
    }

    public void updateHighlight(boolean toggle, Callback first, Callback second) {
        if (highlighted != toggle) {
            Session.current().removeOverlay(highlightShape);
        }
        highlighted = toggle;
        if (highlighted && (highlightShape == null || Session.current().getOverlay() != highlightShape)) {
            String label = Messages.format(strings[0x21], second.getDisplayName(), first.getDisplayName());
            TextShape shape = new TextShape(label, 100, 15);
            shape.setColor(Color.red.darker());
            highlightShape = shape;
            Session.current().addOverlay(highlightShape);
        }
    }

    public boolean isModeActive() {
        if (mode == null) return false;
        return switch (mode) {
            case TRANSLATE, ROTATE -> true;
            default -> false;
        };
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isDrawing() {
        return drawing;
    }

    public void setDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    public boolean isShowStart() {
        return showStart;
    }

    public boolean isShowEnd() {
        return showEnd;
    }

    public boolean isShowMid() {
        return showMid;
    }

    public boolean isShowNormals() {
        return showNormals;
    }

    public boolean isShowAxes() {
        return showAxes;
    }

    public boolean isShowTangents() {
        return showTangents;
    }

    public void setShowStart(boolean showStart) {
        this.showStart = showStart;
    }

    public void setShowEnd(boolean showEnd) {
        this.showEnd = showEnd;
    }

    public void setShowMid(boolean showMid) {
        this.showMid = showMid;
    }

    public void setShowNormals(boolean showNormals) {
        this.showNormals = showNormals;
    }

    public void setShowAxes(boolean showAxes) {
        this.showAxes = showAxes;
    }

    public void setShowTangents(boolean showTangents) {
        this.showTangents = showTangents;
    }

    public Constraint2 getAnchor() {
        return anchor;
    }

    public void setAnchor(Constraint2 anchor) {
        this.anchor = anchor;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public ConfigStore2 getStore() {
        return store;
    }

    public SceneEntity getSettings() {
        return Workspace.getSceneEntity();
    }
    public StepMode mode = StepMode.DEFAULT;
    private static GeometryOverlay instance;

    @NonNull
    public static GeometryOverlay getInstance() {
        if (instance == null) {
            instance = new GeometryOverlay();
        }
        return instance;
    }

    public static StepMode getMode() {
        return getInstance().mode;
    }

    public GeometryOverlay() {
        active = false;
        drawing = false;
        highlighted = false;
        store = new ConfigStore2();
        showStart = false;
        showEnd = false;
        showMid = false;
        anchor = null;
        userData = null;
        showNormals = false;
        showAxes = false;
        showTangents = false;
        highlightShape = null;
        origin = null;
        Log.logger.debug(strings[8]);
    }

    public void reset() {
        showStart = false;
        showEnd = false;
        showMid = false;
        anchor = null;
        userData = null;
        store.clear();
        updateHighlight(false, null, null);
    }

    public void drawEndMarkers(Curve curveData, int markStart, boolean markEnd, Group group, Color color, Constraint3 viewScale) {
        List<Point33> points = curveData.getPoints(strings[0x2A], (Transform) null);
        if (markStart >= 0 && markStart < points.size()) {
            if (!markEnd && (markStart == 0 || markStart == points.size() - 1)) {
                Point33 handlePoint = points.get(markStart);
                int tangentIndex = markStart == 0 ? markStart : Math.max(0, points.size() - 2);
                drawPointVector(group, handlePoint, curveData.getTangent(strings[0x27], tangentIndex, null), RenderStyles.whiteColor, strings[0x10], viewScale, true, true, "");
            }
        }
    }

    public static void drawAxisLabels(Group group, Constraint3 viewScale, boolean drawStart, boolean drawEnd, String labelText, Color lineColor, Transform worldTransform, Callback orientFetcher) {
        if (sharedPoints != null && sharedPoints.size() != 0) {
            Axes axes = Workspace.getAxes(orientFetcher);
            FloatVector3 xDir = axes.getXAxis();
            FloatVector3 yDir = axes.getYAxis();
            FloatVector3 zDir = axes.getZAxis();

            if (worldTransform != null) {
                xDir = new FloatVector3(xDir);
                worldTransform.transform(xDir);
                yDir = new FloatVector3(yDir);
                worldTransform.transform(yDir);
                zDir = new FloatVector3(zDir);
                worldTransform.transform(zDir);
            }

            // list of the visited keys; built but not used further
            String pointKey = strings[0x0B];

            for (int i = 0; i < sharedPoints.size(); i++) {
                String sel = (String) sharedPoints.keyAt(i);
                pointKey = pointKey + sel + strings[0x02];
                if (sel.equals(strings[0x20]) || sel.equals(strings[0x0D]) || sel.equals(strings[0x16])) {
                    Point33 pt = (Point33) sharedPoints.get(sel);
                    if (pt != null) {
                        String secondaryText = strings[0x20].equals(sel) ? strings[0x25] : strings[0x0D].equals(sel) ? strings[0x12] : strings[0x04];
                        FloatVector3 axisVec = strings[0x20].equals(sel) ? xDir : strings[0x0D].equals(sel) ? yDir : zDir;
                        Point33 transformedPt = pt;
                        if (worldTransform != null) {
                            transformedPt = new Point33(pt);
                            worldTransform.transform(transformedPt);
                        }
                        drawPointVector(group, transformedPt, axisVec, lineColor, secondaryText, viewScale, drawStart, drawEnd, labelText);
                    }
                } else if (sel.equals(strings[0x06]) || sel.equals(strings[0x1A]) || sel.equals(strings[0x26])) {
                    Point33[] pts = (Point33[]) sharedPoints.get(sel);
                    if (pts != null) {
                        String primaryLabel = strings[0x1D].equals(sel) ? strings[9] : strings[0x19].equals(sel) ? strings[9] : strings[0x12];
                        String secondaryLabel = strings[0x1D].equals(sel) ? strings[0] : strings[0x19].equals(sel) ? strings[0x12] : strings[0];
                        FloatVector3 xn = strings[0x1D].equals(sel) ? xDir : strings[0x19].equals(sel) ? xDir : yDir;
                        FloatVector3 zn = strings[0x1D].equals(sel) ? zDir : strings[0x19].equals(sel) ? yDir : zDir;
                        Point33 p1 = pts[0];
                        Point33 p2 = pts[1];
                        if (worldTransform != null) {
                            p1 = new Point33(pts[0]);
                            worldTransform.transform(p1);
                            p2 = new Point33(pts[1]);
                            worldTransform.transform(p2);
                        }
                        drawAngleMarkCoords(group, p1.x, p1.y, p1.z, p2.x, p2.y, p2.z, xn.x, xn.y, xn.z, zn.x, zn.y, zn.z, lineColor, primaryLabel, secondaryLabel, viewScale, drawStart, drawEnd, labelText);
                    }
                }
            }
        }
    }

    /**
     * Draws the snap guides of the shared points into an object's render group, as {@link #drawAxisLabels}: the
     * world points are shown under {@code display} and taken into the group's frame by {@code toLocal}.
     */
    public static void decorate(Group group, Constraint3 viewScale, boolean drawStart, boolean drawEnd, String labelText, Color lineColor, Transform toLocal, Transform display) {
        Transform worldTransform = toLocal;
        if (display != null) {
            worldTransform = toLocal != null ? new Transform(toLocal) : new Transform();
            worldTransform.mul(display);
        }
        drawAxisLabels(group, viewScale, drawStart, drawEnd, labelText, lineColor, worldTransform, null);
    }

    public static void drawSegmentPoints(Group group, Point32 startPt, Vector3 endPt, Color lineColor, String startLabel, ViewMode2 rotation, Constraint3 secondaryText, boolean drawStart, boolean drawEnd, String labelText) {
        if (startPt == null || endPt == null) return;
        drawLineCoords(group, startPt.x, startPt.y, startPt.z, endPt.x, endPt.y, endPt.z, lineColor, startLabel, secondaryText, drawStart, drawEnd, labelText);
    }

    public static void drawPointVector(Group grp, Point33 startPt, FloatVector3 glmVec, Color color, String labelKey, Constraint3 scalePt, boolean flipY, boolean flipX, String prefix) {
        if (startPt == null || glmVec == null) return;
        drawLineCoords(grp, startPt.x, startPt.y, startPt.z, glmVec.x, glmVec.y, glmVec.z, color, labelKey, scalePt, flipY, flipX, prefix);
    }

    public static void drawWorldVector(Group group, Point32 startPt, FloatVector3 glmVec, Color lineColor, String labelKey, Constraint3 viewScale, boolean drawStart, boolean drawEnd, String labelText) {
        if (startPt == null || glmVec == null) return;
        drawLineCoords(group, (double) startPt.x, (double) startPt.y, (double) startPt.z, (double) glmVec.x, (double) glmVec.y, (double) glmVec.z, lineColor, labelKey, viewScale, drawStart, drawEnd, labelText);
    }

    public static void drawPointDirection(Group group, Point33 startPt, Vector3 endPt, Color lineColor, String labelKey, Constraint3 viewScale, boolean drawStart, boolean drawEnd, String labelText) {
        if (startPt == null || endPt == null) return;
        drawLineCoords(group, startPt.x, startPt.y, startPt.z, (double) endPt.x, (double) endPt.y, (double) endPt.z, lineColor, labelKey, viewScale, drawStart, drawEnd, labelText);
    }

    // Draws a line through the point along the direction, reaching far out on both sides.
    public static void drawLineCoords(Group group, double startX, double startY, double startZ, double dirX, double dirY, double dirZ, Color lineColor,
            String labelKey, Constraint3 viewScale, boolean drawStart, boolean drawEnd, String labelText) {
        double extent = 1000.0;
        Drawing.drawLine(group, startX - extent * dirX, startY - extent * dirY, startZ - extent * dirZ, startX + extent * dirX, startY + extent * dirY, startZ + extent * dirZ, lineColor, labelKey,
                false, 0.0F, true, viewScale, drawStart, drawEnd, labelText);
    }

    public static void drawAngleMarks(Group grp, Point33 start, Point33 center, FloatVector3 a1, FloatVector3 a2, Color color, String lblA, String lblB, Constraint3 scalePt, boolean flipY, boolean flipX, String prefix) {
        if (start == null || center == null || a1 == null || a2 == null) return;
        drawPointVector(grp, start, a1, color, lblA, scalePt, flipY, flipX, prefix);
        drawPointVector(grp, start, a2, color, lblB, scalePt, flipY, flipX, prefix);
        FloatVector3 delta = VectorMath.difference(start, center);
        float t1 = VectorMath.dot(delta, a1);
        float t2 = VectorMath.dot(delta, a2);
        Point33 p1 = new Point33(start.x + t1 * a1.x, start.y + t1 * a1.y, start.z + t1 * a1.z);
        Point33 p2 = new Point33(start.x + t2 * a2.x, start.y + t2 * a2.y, start.z + t2 * a2.z);
        Drawing.drawLine(grp, center.x, center.y, center.z, p1.x, p1.y, p1.z, color, strings[0x13], false, 0.0f, true, scalePt, flipY, flipX, prefix);
        Drawing.drawLine(grp, center.x, center.y, center.z, p2.x, p2.y, p2.z, color, strings[0x14], false, 0.0f, true, scalePt, flipY, flipX, prefix);
        ArrayList<Point33> poly = new ArrayList<>();
        poly.add(new Point33(start));
        poly.add(p1);
        poly.add(center);
        poly.add(p2);
        Drawing.drawPolygon(grp, poly, color, strings[0x28], false, true, scalePt, flipY, flipX, prefix);
    }

    public static void drawAngleMarkCoords(Group group, double startX, double startY, double startZ, double cornerX, double cornerY, double cornerZ, double axis1X,
            double axis1Y, double axis1Z, double axis2X, double axis2Y, double axis2Z, Color color, String primaryLabel, String secondaryLabel, Constraint3 viewScale,
            boolean drawStart, boolean drawEnd, String labelText) {
        drawLineCoords(group, startX, startY, startZ, axis1X, axis1Y, axis1Z, color, primaryLabel, viewScale, drawStart, drawEnd, labelText);
        drawLineCoords(group, startX, startY, startZ, axis2X, axis2Y, axis2Z, color, secondaryLabel, viewScale, drawStart, drawEnd, labelText);
        double length1 = Math.sqrt(axis1X * axis1X + axis1Y * axis1Y + axis1Z * axis1Z);
        double length2 = Math.sqrt(axis2X * axis2X + axis2Y * axis2Y + axis2Z * axis2Z);
        double unit1X = axis1X / length1;
        double unit1Y = axis1Y / length1;
        double unit1Z = axis1Z / length1;
        double unit2X = axis2X / length2;
        double unit2Y = axis2Y / length2;
        double unit2Z = axis2Z / length2;
        double t1 = VectorMath.dot(cornerX - startX, cornerY - startY, cornerZ - startZ, unit1X, unit1Y, unit1Z);
        double t2 = VectorMath.dot(cornerX - startX, cornerY - startY, cornerZ - startZ, unit2X, unit2Y, unit2Z);
        double foot1X = startX + t1 * unit1X;
        double foot1Y = startY + t1 * unit1Y;
        double foot1Z = startZ + t1 * unit1Z;
        double foot2X = startX + t2 * unit2X;
        double foot2Y = startY + t2 * unit2Y;
        double foot2Z = startZ + t2 * unit2Z;
        Drawing.drawLine(group, cornerX, cornerY, cornerZ, foot1X, foot1Y, foot1Z, color, strings[0x14], false, 0.0F, true, viewScale, drawStart, drawEnd, labelText);
        Drawing.drawLine(group, cornerX, cornerY, cornerZ, foot2X, foot2Y, foot2Z, color, strings[0x14], false, 0.0F, true, viewScale, drawStart, drawEnd, labelText);
        ArrayList<Point33> poly = new ArrayList<>();
        poly.add(new Point33((float) startX, (float) startY, (float) startZ));
        poly.add(new Point33((float) foot1X, (float) foot1Y, (float) foot1Z));
        poly.add(new Point33((float) cornerX, (float) cornerY, (float) cornerZ));
        poly.add(new Point33((float) foot2X, (float) foot2Y, (float) foot2Z));
        Drawing.drawPolygon(group, poly, color, strings[0x11], false, true, viewScale, drawStart, drawEnd, labelText);
    }

    public Point32[] computeEndpoints(Point33 ref1, Point33 ref2, Point32 len1, Vector3 normal, Point32 ref, Callback view) {
        Vector3 refVector = new Vector3(ref2.x - ref1.x, ref2.y - ref1.y, ref2.z - ref1.z);
        Vector3 dir = new Vector3(refVector);
        if (refVector.lengthSquared() != 0.0) {
            dir.normalize();
        } else {
            dir = new Vector3(1.0, 0.0, 0.0);
        }
        Axes axes = Workspace.getAxes(view);
        FloatVector3 baseX = axes.getXAxis();
        FloatVector3 baseY = axes.getYAxis();
        FloatVector3 baseZ = axes.getZAxis();
        Point32 start;
        Point32 end;
        if (len1 != null) {
            start = VectorMath.projectOntoLine(len1, ref1, dir, false);
            Point33 handlePt = ref1;
            if (VectorMath.direction(handlePt, start) != null) {
                boolean locked = isActive();
                boolean useNormals = locked ? false : isShowNormals();
                boolean useAxes = locked ? false : isShowAxes();
                boolean useTangents = locked ? false : isShowTangents();
                if (useNormals) {
                    start = VectorMath.snapToPlane(start, baseX, handlePt, baseX);
                    sharedPoints.put(strings[3], new Point33(handlePt));
                } else if (useAxes) {
                    start = VectorMath.snapToPlane(start, baseY, handlePt, baseY);
                    sharedPoints.put(strings[0x1E], new Point33(handlePt));
                } else if (useTangents) {
                    start = VectorMath.snapToPlane(start, baseZ, handlePt, baseZ);
                    sharedPoints.put(strings[0x0E], new Point33(handlePt));
                }
            }
            end = new Point32(start.x + refVector.x, start.y + refVector.y, start.z + refVector.z);
        } else {
            end = VectorMath.intersectLines(ref2, dir, ref, normal);
            start = VectorMath.addScaled(end, refVector, -1.0);
        }
        return new Point32[]{end, start};
    }

    // Snaps the second point against the first using this overlay's snap flags.
    @Deprecated
    public Point32 computeIntersection(Point33 ref1, Point33 ref2, Callback getGeom) {
        return computeIntersectionPoint(ref1, ref2, Workspace.getAxes(getGeom), isShowNormals(), isShowAxes(), isShowTangents(), isActive());
    }

    public static Point32 computeIntersectionPoint(Point33 baseSeedPt, Point33 targetSeedPt, Axes worldAxes, boolean snapStart, boolean snapEnd, boolean snapMid, boolean forceRef) {
        double threshold = 0.1;
        Point33 result = baseSeedPt;
        FloatVector3 xAxis = worldAxes != null ? worldAxes.getXAxis() : new FloatVector3(VectorMath.unitX());
        FloatVector3 yAxis = worldAxes != null ? worldAxes.getYAxis() : new FloatVector3(VectorMath.unitY());
        FloatVector3 zAxis = worldAxes != null ? worldAxes.getZAxis() : new FloatVector3(VectorMath.unitZ());
        Vector3 direction = VectorMath.directionBetween(targetSeedPt.x, targetSeedPt.y, targetSeedPt.z, baseSeedPt.x, baseSeedPt.y, baseSeedPt.z);
        sharedPoints.clear();
        if (direction != null) {
            boolean snapX = forceRef ? false : snapStart;
            boolean snapY = forceRef ? false : snapEnd;
            boolean snapZ = forceRef ? false : snapMid;
            // two active snaps select the plane they span instead
            boolean planeXY = false;
            if (snapX && snapY) {
                planeXY = true;
                snapX = false;
                snapY = false;
                snapZ = false;
            }
            boolean planeXZ = false;
            if (snapX && snapZ) {
                planeXZ = true;
                snapX = false;
                snapY = false;
                snapZ = false;
            }
            boolean planeYZ = false;
            if (snapY && snapZ) {
                planeYZ = true;
                snapX = false;
                snapY = false;
                snapZ = false;
            }
            double deviationX = VectorMath.axisDeviation(baseSeedPt.x, baseSeedPt.y, baseSeedPt.z, targetSeedPt.x, targetSeedPt.y, targetSeedPt.z, xAxis.x, xAxis.y, xAxis.z);
            double deviationY = VectorMath.axisDeviation(baseSeedPt.x, baseSeedPt.y, baseSeedPt.z, targetSeedPt.x, targetSeedPt.y, targetSeedPt.z, yAxis.x, yAxis.y, yAxis.z);
            double deviationZ = VectorMath.axisDeviation(baseSeedPt.x, baseSeedPt.y, baseSeedPt.z, targetSeedPt.x, targetSeedPt.y, targetSeedPt.z, zAxis.x, zAxis.y, zAxis.z);
            if (snapX) {
                result = VectorMath.snapToPlane(baseSeedPt, xAxis, targetSeedPt, xAxis);
                sharedPoints.put(strings[0x20], targetSeedPt);
            } else if (snapY) {
                result = VectorMath.snapToPlane(baseSeedPt, yAxis, targetSeedPt, yAxis);
                sharedPoints.put(strings[0x0D], targetSeedPt);
            } else if (snapZ) {
                result = VectorMath.snapToPlane(baseSeedPt, zAxis, targetSeedPt, zAxis);
                sharedPoints.put(strings[0x16], targetSeedPt);
            } else if (planeXY) {
                if (deviationY < threshold) {
                    result = VectorMath.snapToPlane(baseSeedPt, yAxis, targetSeedPt, yAxis);
                    sharedPoints.put(strings[0x0D], targetSeedPt);
                } else if (deviationX < threshold) {
                    result = VectorMath.snapToPlane(baseSeedPt, xAxis, targetSeedPt, xAxis);
                    sharedPoints.put(strings[0x20], targetSeedPt);
                } else {
                    result = VectorMath.projectOntoLine(baseSeedPt, targetSeedPt, zAxis, false);
                    sharedPoints.put(strings[0x19], new Point33[]{targetSeedPt, new Point33(result)});
                }
            } else if (planeXZ) {
                if (deviationX < threshold) {
                    result = VectorMath.snapToPlane(baseSeedPt, xAxis, targetSeedPt, xAxis);
                    sharedPoints.put(strings[0x20], targetSeedPt);
                } else if (deviationZ < threshold) {
                    result = VectorMath.snapToPlane(baseSeedPt, zAxis, targetSeedPt, zAxis);
                    sharedPoints.put(strings[0x16], targetSeedPt);
                } else {
                    result = VectorMath.projectOntoLine(baseSeedPt, targetSeedPt, yAxis, false);
                    sharedPoints.put(strings[0x1D], new Point33[]{targetSeedPt, new Point33(result)});
                }
            } else if (planeYZ) {
                if (deviationY < threshold) {
                    result = VectorMath.snapToPlane(baseSeedPt, yAxis, targetSeedPt, yAxis);
                    sharedPoints.put(strings[0x0D], targetSeedPt);
                } else if (deviationZ < threshold) {
                    result = VectorMath.snapToPlane(baseSeedPt, zAxis, targetSeedPt, zAxis);
                    sharedPoints.put(strings[0x16], targetSeedPt);
                } else {
                    result = VectorMath.projectOntoLine(baseSeedPt, targetSeedPt, xAxis, false);
                    sharedPoints.put(strings[0x29], new Point33[]{targetSeedPt, new Point33(result)});
                }
            }
        }
        return new Point32(result);
    }

	@Override
	public String toString() {
        StringBuilder sp = new StringBuilder();
        Field[] fields = GeometryOverlay.class.getDeclaredFields();
        for (Field field : fields) {
            String values = describeField(field.getName());
            if (values != null) {
                sp.append("\n").append(field.getName()).append(strings[0x05]).append(values);
            }
        }
        return sp.toString();
	}

	private String describeField(String n) {
        if (n == null) {
            return null;
        }
        if (n.equals(strings[0x24])) {
            return Boolean.toString(showEnd);
        } else if (n.equals(strings[0x07])) {
            return Boolean.toString(showLabels);
        } else if (n.equals(strings[0x1F])) {
            return Boolean.toString(showMid);
        } else if (n.equals(strings[0x15])) {
            return Integer.toString(indexA);
        } else if (n.equals(strings[0x17])) {
            return Integer.toString(indexB);
        } else if (n.equals(strings[0x22])) {
            return Boolean.toString(showArrows);
        } else if (n.equals(strings[0x23])) {
            return Boolean.toString(showHidden);
        } else if (n.equals(strings[0x1B])) {
            return Boolean.toString(showGrid);
        } else if (n.equals(strings[0x0C])) {
            return label != null ? label.toString() : strings[0x18];
        } else if (n.equals(strings[0x0A])) {
            return Boolean.toString(showNames);
        } else if (n.equals(strings[0x01])) {
            return anchor != null ? anchor.toString() : strings[0x1C];
        } else if (n.equals(strings[0x0F])) {
            return Boolean.toString(showStart);
        }
        return null;
	}
}
