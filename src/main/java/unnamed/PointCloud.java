package unnamed;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.apache.poi.util.NotImplemented;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;

import gfx.Vec2;
import gfx.Vec3;
import gfx.Vec4;

public class PointCloud extends BranchGroup {
    private static final float defaultSize = 1.0f;
    private static final boolean defaultAntialias = false;
    private static final String[] strings;

    static {
        String[] decoded = new String[29];
        int count = decodeBlock(decoded, 0, "8\\a*;{\u0017\u0012px?7\u00078\\f,6a\u000b\r8\\y,5}\u000f$dy17q\u00068\\w$6p\u00078\\r*'{\u0017\u000b8\\x+&p\r>je<\n\u001dlx+&V\u000f\"vu\t8\\~53v\n9z\u0013=lx+&v\u000f\"vuk;{\u0017(q\u007f$>\u0010=lx+&v\u000f\"vuk1z\u000f\"q\u0012=lx+&v\u000f\"vuk<z\u0011 b}6\u000c8\\y$!J\u000e,qz  \u00088\\|$ ~\u0006?\n8\\a*!|\u0017$l\u007f\u00088\\y ;r\u000b9\u00068\\b,(p\u00088\\c$6|\u0016>\u0014=lx+&v\u000f\"vuk;{\u0017(mb,&l\u0019=lx+&v\u000f\"vuk1y\u0002>px#;v\u00029j~+\u0012=lx+&v\u000f\"vuk\"y\u0002#mt!\u00088\\b-3q\u0006)\u00078\\b&3y\u0006\t8\\t+3w\u000f(g\n=lx+&v\u000f\"vu\u00088\\p&&|\u0015(", '\f', 96);
        decodeBlock(decoded, count, "/~j94d\u001d0dgy%\u007f\u00010cw2$\u0007*Nb;0o\u0010\u0010/~j94d\u001d0dgy#f\u00127t\u000e)xf nw\u001e6\u007fw\u0004)}\u0014", '\u0013', 114);
        strings = decoded;
    }

    private static final String internalKey = strings[8];
    private static final String secondInternalKey = strings[27];
    public static final String exportedKey = strings[25];
    @NotImplemented
    @Deprecated
    public static final String plannedKey = strings[19];
    @NotImplemented
    @Deprecated
    public static final String secondPlannedKey = strings[10];
    public static final String secondExportedKey = strings[9];
    public static final String thirdExportedKey = strings[17];
    public static final String fourthExportedKey = strings[18];

    protected static final PointAttributes primaryPoints = new PointAttributes(defaultSize, defaultAntialias);
    protected static final PointAttributes secondaryPoints = new PointAttributes(defaultSize, defaultAntialias);
    protected static final PointAttributes tertiaryPoints = new PointAttributes(defaultSize, defaultAntialias);
    protected static final PointAttributes sharedPoints = new PointAttributes(defaultSize, defaultAntialias);
    protected static final double inversePi = 0.31830987334251404;

    static {
        sharedPoints.setCapability(PointAttributes.ALLOW_SIZE_WRITE);
        sharedPoints.setCapability(PointAttributes.ALLOW_ANTIALIASING_WRITE);
        Session.addListener(PointCloud::applyPointSettings, new SettingKey(strings[28]));
        appearanceFactory = ShaderBuilder.load(strings[23]);
    }

    // The packed text holds consecutive chunks; every chunk after the first is preceded by its length as a char.
    private static int decodeBlock(String[] out, int count, String packed, int length, int key) {
        int pos = -1;
        while (true) {
            pos++;
            out[count++] = decode(packed.substring(pos, pos + length), key);
            pos += length;
            if (pos >= packed.length()) {
                return count;
            }
            length = packed.charAt(pos);
        }
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 37;
                    break;
                case 4:
                    mask = 50;
                    break;
                case 5:
                    mask = 117;
                    break;
                default:
                    mask = 3;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        appearanceFactory.setUniform(appearance, strings[2], highlighted ? 1.0f : 0.0f);
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public int getPriority() {
        return priority;
    }

    private int priority;

    public BlockStore getShapeData() {
        return shapeData;
    }

    private BlockStore shapeData;

    @Override
    public void detach() {
        super.detach();
        if (pendingTask != null) {
            pendingTask.cancel(false);
        }
    }

    private ShaderAppearance appearance;
    private Shape3D shape;
    private ScheduledFuture<?> pendingTask;
    private boolean highlighted;


    private static ShaderBuilder appearanceFactory;

    private static ShaderAppearance createAppearance() {
        final ShaderAppearance appearance;
        appearance = appearanceFactory.createAppearance((Canvas3D) null);
        appearance.setPointAttributes(sharedPoints);
        return appearance;
    }


    public PointCloud() {
        appearance = createAppearance();
        priority = 0;
        shapeData = null;
        setPickable(false);
        setCapability(BranchGroup.ALLOW_DETACH);
        setUserData(strings[6]);
        pointSizeControl = appearanceFactory.bindUniform(appearance, strings[0], Float.class);
        boolean flagBefore = RuntimeFlag.isSet();
        positionControl = appearanceFactory.bindUniform(appearance, strings[13], Vec2.class);
        alphaControl = appearanceFactory.bindUniform(appearance, strings[26], Float.class);
        fadeControl = appearanceFactory.bindUniform(appearance, strings[3], Float.class);
        widthControl = appearanceFactory.bindUniform(appearance, strings[1], Float.class);
        heightControl = appearanceFactory.bindUniform(appearance, strings[14], Float.class);
        countControl = appearanceFactory.bindUniform(appearance, strings[4], Integer.class);
        radiusControl = appearanceFactory.bindUniform(appearance, strings[16], Float.class);
        appearanceFactory.setUniform(appearance, strings[21], 1.0f);
        appearanceFactory.setUniform(appearance, strings[7], 1.0f);
        appearanceFactory.setUniform(appearance, strings[5], 1.0f);
        shape = new Shape3D();
        shape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
        shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);
        shape.setAppearance(appearance);
        addChild(shape);
        if (RuntimeMode.getMode() != 0) {
            RuntimeFlag.set(!flagBefore);
        }
    }

    private ShaderFloatParam pointSizeControl;
    private Vec4 bestPoint;

    public boolean moveTo(Vec3 point) {
        boolean isAbove = isAbove(point, bestPoint);
        if (point == null || isAbove) {
            float on;
            Vec4 newBest;
            if (point == null)
                newBest = new Vec4();
            else
                newBest = new Vec4(point.x, point.y, point.z, 0.0f);
            on = point == null ? 0.0f : 1.0f;
            bestPoint = point == null ? null : newBest;
            appearanceFactory.setUniform(appearance, strings[11], on);
            appearanceFactory.setUniform(appearance, strings[12], newBest);
        }
        return isAbove;
    }

    private static boolean isAbove(Vec3 point, Vec4 best) {
        return point != null && (best == null || point.getY() > best.getY());
    }

    public PointCloud(PointGeometry data, boolean active) {
        this();
        setHighlighted(active);
        shapeData = new BlockStore();
        if (data != null) {
            shapeData.setSource(data.source);
        }
        applyGeometry(data);
        setActive(active);
    }

    public void applyGeometry(PointGeometry data) {
        Geometry geom;
        String userData = data == null ? null : data.getLabel();
        priority = data == null ? 0 : data.priority;
        shape.setAppearance(appearance);
        geom = data == null ? null : data.geometry;
        if (geom != null) {
            if (shape.getGeometry() != geom) {
                shape.setGeometry(geom);
            }
            shape.setUserData(userData);
        }
    }

    public PointCloud(List<Hit> neighborhood, Callback callback) {
        this();
        shapeData = new BlockStore();
        if (neighborhood != null && !neighborhood.isEmpty()) {
            shapeData.addAll(neighborhood);
            loadFromList(neighborhood, callback);
        }
    }

    private void loadFromList(List<Hit> list, Callback callback) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        PointGeometry geomData = new PointGeometry(list.stream(), list.size(),
                Settings3.DEFAULT_STYLE, false, false, 10);
        if (!geomData.isValid()) {
            return;
        }
        applyGeometry(geomData);
    }

    public void setAppearance(Appearance appearance) {
        if (shape != null)
            shape.setAppearance(appearance);
    }

    public static void applyPointSettings(Session session) {
        final float size;
        boolean antialias;
        antialias = sharedPoints.getPointAntialiasingEnable();
        size = session.getPointSize();
        configurePoints(size, antialias);
    }

    public static void configurePoints(float size, boolean antialias) {
        setPointSize(size);
        setAntialias(antialias);
    }

    public static void setPointSize(float size) {
        sharedPoints.setPointSize(size);
    }

    public static void setAntialias(boolean antialias) {
        sharedPoints.setPointAntialiasingEnable(antialias);
    }

    public void updateWithParams(float pointSize, boolean antialias,
                                 double screenRadius, Vec3 centerPoint, ConfigStore2 cart2dDelegate) {
    }

    public static boolean isAntialiased() {
        return sharedPoints.getPointAntialiasingEnable();
    }

    public static PointAttributes getSharedPoints() {
        return sharedPoints;
    }

    private ShaderFloatParam positionControl;
    private ShaderFloatParam alphaControl;
    private ShaderFloatParam fadeControl;
    private ShaderFloatParam widthControl;
    private ShaderFloatParam heightControl;
    private ShaderFloatParam countControl;

    public void setAttributes(Vec2 positionVec, float fadeVal, float alphaVal,
                              float widthVal, float heightVal, int countVal) {
        positionControl.set(positionVec);
        fadeControl.set(fadeVal);
        alphaControl.set(alphaVal);
        widthControl.set(widthVal);
        heightControl.set(heightVal);
        countControl.set(countVal);
    }

    private ShaderFloatParam radiusControl;

    public void setRadius(double value) {
        radiusControl.set((float) value);
    }

    public void setSize(float value) {
        if (pointSizeControl == null) {
            pointSizeControl = appearanceFactory.bindUniform(
                    appearance, strings[15], Float.class);
        }
        pointSizeControl.set(value);
    }

    public void setEnabled(boolean enabled) {
        appearanceFactory.setUniform(appearance, strings[22], enabled ? 1.0f : 0.0f);
    }

    public void refresh() {
        appearanceFactory.update(appearance);
    }

    public void setShaded(boolean shaded) {
        appearanceFactory.setUniform(appearance, strings[20], shaded ? 1.0f : 0.0f);
    }

    public void setActive(boolean active) {
        appearanceFactory.setUniform(appearance, strings[24], active);
    }
}
