/*
 * Holds shared rendering styles for a Java 3D scene: paired Color and Vec3 constants, font and 2D
 * composite settings, global edge and scale sizes, and per-instance caches of Java 3D attribute
 * components keyed by strings from a decoded table. The constructor fills those caches and the
 * static state-vector map, then asks Appearance2 to turn a key into an Appearance built from them;
 * getAppearance memoizes each result by that key. The resolve and lookup methods pick a colour
 * from, in turn, a selected-vertex value, an appearance's material, a per-name map, or a supplied
 * Color. The static initializer runs first and supplies every key and default. loadSettings then
 * replaces the static values, but the constructor copies shininess, the alpha test values and the
 * axis vectors when it runs, so loadSettings should be called before any instance is built.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import gfx.Vec3;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TextureAttributes;
import org.jogamp.java3d.TransparencyAttributes;

/**
 * Mixes static state (colours, sizes, name-to-vector maps) shared by every instance with
 * per-instance attribute caches; constructing an instance also writes into the static maps.
 */
public class RenderStyles
{

    /**
     * Each Color constant pairs with the Vec3 after it, and both come from the same NamedColor
     * entry, so toNamedColor maps a matching vector back to that same Color instance.
     */
    public static final Color whiteColor;
    public static final Vec3 whiteVector;
    public static final Color redColor;
    public static final Vec3 redVector;
    public static final Color greenColor;
    public static final Vec3 greenVector;
    public static final Color blueColor;
    public static final Vec3 blueVector;
    public static final Color yellowColor;
    public static final Vec3 yellowVector;
    public static final Color lightGrayColor;
    public static final Vec3 lightGrayVector;
    public static final Color darkGrayColor;
    public static final Vec3 darkGrayVector;
    public static final Color blackColor;
    public static final Vec3 blackVector;
    /**
     * Built once by the constructor from an UNSELECTED key with yellowColor, no constraint and
     * flag false, without going through appearanceCache, so getAppearance with equal arguments
     * builds and caches a separate instance.
     */
    public Appearance unselectedAppearance;
    /**
     * Filled in the static initializer with a family name from the string table, a white
     * foreground and size 15; Hashtable rejects null keys and values.
     */
    public static final Hashtable<TextAttribute, Object> textAttributes;
    /**
     * Same value the constructor passes as a literal to setTextureMode.
     */
    public static final int textureModeValue = 5;
    public static final int noneMode = 0;
    /**
     * Built with AlphaComposite rule 3 (SRC_OVER) and alpha 0.5, 0.2 and 0.1 respectively.
     */
    public static final Composite halfTransparentComposite;
    public static final Composite faintComposite;
    public static final Composite faintestComposite;
    public static final int pointCapacity = 12;
    public static final int lineCapacity = 6;
    public static final int meshCapacity = 4;
    public static final int labelCapacity = 12;
    private static final boolean debugMode = false;
    /**
     * baseLineAttributes and renderingAttributes go into every Appearance2.create call made by
     * buildAppearance; the other three are set up in the constructor alongside them.
     */
    private LineAttributes baseLineAttributes;
    private Material baseMaterial;
    private ColoringAttributes coloringAttributes;
    private RenderingAttributes renderingAttributes;
    private TextureAttributes textureAttributes;
    /**
     * Start at 1; loadSettings sets X and copies it into Y, Z and W, then a Y setting copies into
     * Z and W, and Z and W settings touch only themselves.
     */
    private static float scaleX;
    private static float scaleY;
    private static float scaleZ;
    private static float scaleW;
    /**
     * Start at 1 and cascade in loadSettings from width to diameter to radius, after which the
     * diameter is always forced to twice the radius; buildAppearance passes the current values
     * each time it runs.
     */
    private static float edgeWidth;
    private static float edgeRadius;
    private static float edgeDiameter;
    /**
     * The static initializer never sets these, and only loadSettings assigns them, falling back to
     * red, green and blue; an instance built before any loadSettings call puts null under the
     * three axis keys of stateVectors, which lookupVector then treats as absent.
     */
    private static Vec3 axisXVector;
    private static Vec3 axisYVector;
    private static Vec3 axisZVector;
    /**
     * Default to 2 and 1.0; the constructor copies them into its RenderingAttributes, so later
     * changes reach only instances built afterwards.
     */
    private static int alphaTestFunction;
    private static float alphaTestValue;
    /**
     * Defaults to 64; copied into baseMaterial by the constructor and passed to every
     * Appearance2.create call.
     */
    private static float shininess;
    private ConfigStore2 settings;
    /**
     * Each map holds deep clones keyed by string-table names; all five are handed to Appearance2
     * both when building a key and when building an Appearance.
     */
    private Map transparencyAttributesCache;
    private Map polygonAttributesCache;
    private Map lineAttributesCache;
    private Map pointAttributesCache;
    private Map materialCache;
    /**
     * Maps keys from buildKey to built appearances; entries are only ever added.
     */
    private Map appearanceCache;
    /**
     * Public mutable scale factors with defaults 1, 2 and 5 set in the static initializer.
     */
    public static float pointScale;
    public static float selectionScale;
    public static float vertexScale;
    /**
     * Default to white; loadSettings replaces the vector and recomputes the Color from it with
     * toNamedColor, so the pair stays in step. Both are returned for SELECTED_VERTEX by
     * resolveSelectedVector and resolveColor.
     */
    public static Color selectedVertexColor;
    public static Vec3 selectedVertexVector;
    /**
     * Defaults to blue; lookupVector returns it when the colour argument is null and
     * RuntimeFlag.get() is non-null.
     */
    public static Vec3 fallbackVector;
    /**
     * Per-name overrides consulted by resolveSelectedVector and resolveColor; the constructor puts
     * redVector under one key.
     */
    public static Map<String, Vec3> overrideVectors;
    /**
     * Filled only through putMaterialVector and consulted only by resolveMaterialVector.
     */
    public static Map<String, Vec3> materialVectors;
    /**
     * Consulted first by lookupVector; because the map is static, each construction writes its
     * entries again, and the last writer's values win.
     */
    public static Map<String, Vec3> stateVectors;

    /**
     * Returns a new, empty Appearance that is not cached and carries none of the components this
     * class configures.
     */
    public static Appearance createAppearance()
    {
        return new Appearance();
    }

    /**
     * Scans NamedColor values in declaration order and returns the first whose vector equals the
     * argument, so equal vectors yield the shared named Color rather than a new one.
     */
    public static Color toNamedColor(Vec3 vector)
    {
        NamedColor colors[] = NamedColor.values();
        int j = colors.length;
        for(int k = 0; k < j; k++)
        {
            NamedColor namedcolor = colors[k];
            if(!namedcolor.vector().equals(vector))
                continue;
            return namedcolor.color();
        }

        // With no named match, each component is scaled by 255 and truncated: (0.5, 0.25, 1.0)
        // gives 127.5, 63.75 and 255, hence Color(127, 63, 255). A component outside 0–1 gives an
        // int outside 0–255, which java.awt.Color rejects with IllegalArgumentException.
        int red = (int)(255F * vector.x);
        int green = (int)(255F * vector.y);
        int blue = (int)(255F * vector.z);
        return new Color(red, green, blue);
    }

    /**
     * Like the four helpers below, this stores a deep clone instead of the argument, so one
     * configured component cached under several keys becomes a separate object per key, and a
     * second put with the same key replaces the earlier clone.
     */
    private void cacheMaterial(Material material, String s)
    {
        materialCache.put(s, (Material)material.cloneNodeComponent(true));
    }

    private void cachePointAttributes(PointAttributes pointattributes, String s)
    {
        pointAttributesCache.put(s, (PointAttributes)pointattributes.cloneNodeComponent(true));
    }

    private void cacheLineAttributes(LineAttributes lineattributes, String s)
    {
        lineAttributesCache.put(s, (LineAttributes)lineattributes.cloneNodeComponent(true));
    }

    private void cacheTransparencyAttributes(TransparencyAttributes transparencyattributes, String s)
    {
        transparencyAttributesCache.put(s, (TransparencyAttributes)transparencyattributes.cloneNodeComponent(true));
    }

    private void cachePolygonAttributes(PolygonAttributes polygonattributes, String s)
    {
        polygonAttributesCache.put(s, (PolygonAttributes)polygonattributes.cloneNodeComponent(true));
    }

    /**
     * Sets one transparency value on every cached TransparencyAttributes; since each key holds its
     * own clone, each object is updated in turn. Null map values are skipped.
     */
    private void applyTransparency(float f)
    {
        for(Iterator iterator = transparencyAttributesCache.entrySet().iterator(); iterator.hasNext();)
        {
            java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
            TransparencyAttributes transparencyattributes = (TransparencyAttributes)entry.getValue();
            if(transparencyattributes != null)
                transparencyattributes.setTransparency(f);
        }

    }

    /**
     * HashMap.put keeps the given reference, so later changes to that Vec3 show through the map; a
     * repeated key replaces the earlier vector.
     */
    private static void putOverrideVector(Vec3 vector, String s)
    {
        overrideVectors.put(s, vector);
    }

    public static void putMaterialVector(Vec3 vector, String s)
    {
        materialVectors.put(s, vector);
    }

    /**
     * Precedence is the appearance's material diffuse colour, then a non-null materialVectors
     * entry for s, then color scaled to 0–1; selectionstate is not read. Example: no appearance,
     * no entry, Color(255, 128, 0) gives (1.0, 0.50196, 0.0). color must be non-null when neither
     * earlier source applies.
     */
    public static Vec3 resolveMaterialVector(SelectionState selectionstate, String s, Color color, Appearance appearance)
    {
        if(appearance != null) {
			Material material = appearance.getMaterial();
			if(material != null)
			{
				// A fresh Vec3 is filled by getDiffuseColor, so the caller gets a copy and
				// changing it does not alter the Material.
				Vec3 vector = new Vec3();
				material.getDiffuseColor(vector);
				return vector;
			}
		}
        Vec3 vector1 = null;
        if(materialVectors.containsKey(s))
            vector1 = (Vec3)materialVectors.get(s);
        if(vector1 != null)
            return vector1;
        else
            return new Vec3((float)color.getRed() / 255F, (float)color.getGreen() / 255F, (float)color.getBlue() / 255F);
    }

    /**
     * Same precedence as resolveMaterialVector, but SELECTED_VERTEX wins before anything else and
     * the per-name source is overrideVectors. The SELECTED_VERTEX result is the shared static
     * selectedVertexVector itself, so changing it changes the value every later caller sees.
     */
    public static Vec3 resolveSelectedVector(SelectionState selectionstate, String s, Color color, Appearance appearance)
    {
        if(selectionstate == SelectionState.SELECTED_VERTEX)
            return selectedVertexVector;
        if(appearance != null) {
			Material material = appearance.getMaterial();
			if(material != null)
			{
				Vec3 vector = new Vec3();
				material.getDiffuseColor(vector);
				return vector;
			}
		}
        Vec3 vector1 = null;
        if(overrideVectors.containsKey(s))
            vector1 = (Vec3)overrideVectors.get(s);
        if(vector1 != null)
            return vector1;
        else
            return new Vec3((float)color.getRed() / 255F, (float)color.getGreen() / 255F, (float)color.getBlue() / 255F);
    }

    /**
     * Color counterpart of resolveSelectedVector: material and override vectors pass through
     * toNamedColor, so a vector equal to a named one yields that shared Color. The last branch
     * returns the caller's color object unchanged, including null.
     */
    public static Color resolveColor(SelectionState selectionstate, String s, Color color, Appearance appearance)
    {
        if(selectionstate == SelectionState.SELECTED_VERTEX)
            return selectedVertexColor;
        if(appearance != null) {
			Material material = appearance.getMaterial();
			if(material != null)
			{
				Vec3 vector = new Vec3();
				material.getDiffuseColor(vector);
				return toNamedColor(vector);
			}
		}
        Vec3 vector1 = null;
        if(overrideVectors.containsKey(s))
            vector1 = (Vec3)overrideVectors.get(s);
        if(vector1 != null)
            return toNamedColor(vector1);
        else
            return color;
    }

    /**
     * Stores the reference under s, replacing any earlier vector for that name; lookupVector reads
     * these entries.
     */
    private static void putStateVector(Vec3 vector, String s)
    {
        stateVectors.put(s, vector);
    }

    /**
     * Same scaling and truncation as the fallback in toNamedColor, but without the named lookup,
     * so it always allocates a new Color.
     */
    public static Color toColor(Vec3 vector)
    {
        return new Color((int)(255F * vector.x), (int)(255F * vector.y), (int)(255F * vector.z));
    }

    /**
     * Divides each channel by 255, so channels map to 0–1 and the alpha channel is dropped.
     */
    public static Vec3 toVector(Color color)
    {
        return new Vec3((float)color.getRed() / 255F, (float)color.getGreen() / 255F, (float)color.getBlue() / 255F);
    }

    /**
     * Reads the given session's settings, or a new ConfigStore2 when the session is null, and
     * overwrites the static defaults. Each guarded numeric value is read as a Double and narrowed
     * to float, so a value of another type under the read key throws ClassCastException.
     */
    public static void loadSettings(Session session)
    {
        ConfigStore2 configstore;
        if(session == null)
            configstore = new ConfigStore2();
        else
            configstore = session.getSettings();
        if(configstore.containsKey(stringTable[66]))
        {
            shininess = (float)(double)(Double)configstore.get(stringTable[71]);
        }
        if(configstore.containsKey(stringTable[95]))
        {
            // Recomputing the Color right after the vector keeps selectedVertexColor and
            // selectedVertexVector consistent for resolveColor and resolveSelectedVector.
            selectedVertexVector = (Vec3)configstore.get(stringTable[7]);
            selectedVertexColor = toNamedColor(selectedVertexVector);
        }
        // An edge width seeds all three edge sizes, a diameter setting then overrides diameter and
        // radius, and a radius setting overrides only the radius.
        if(configstore.containsKey(stringTable[2]))
        {
            edgeWidth = (float)(double)(Double)configstore.get(stringTable[79]);
            edgeDiameter = edgeWidth;
            edgeRadius = edgeWidth;
        }
        if(configstore.containsKey(stringTable[12]))
        {
            edgeDiameter = (float)(double)(Double)configstore.get(stringTable[93]);
            edgeRadius = edgeDiameter;
        }
        if(configstore.containsKey(stringTable[90]))
        {
            edgeRadius = (float)(double)(Double)configstore.get(stringTable[49]);
        }
        // Runs whether or not any edge key was present: a diameter-only setting of 3 gives radius
        // 3 and diameter 6, and with no edge keys the default radius 1 turns the diameter from 1
        // into 2.
        edgeDiameter = 2.0F * edgeRadius;
        // Cascade example: settings for X=2 and Z=3 only give X=2, Y=2, Z=3 and W=2.
        if(configstore.containsKey(stringTable[23]))
        {
            scaleX = (float)(double)(Double)configstore.get(stringTable[72]);
            scaleY = scaleX;
            scaleZ = scaleX;
            scaleW = scaleX;
        }
        if(configstore.containsKey(stringTable[88]))
        {
            scaleY = (float)(double)(Double)configstore.get(stringTable[19]);
            scaleZ = scaleY;
            scaleW = scaleY;
        }
        if(configstore.containsKey(stringTable[87]))
        {
            scaleZ = (float)(double)(Double)configstore.get(stringTable[59]);
        }
        if(configstore.containsKey(stringTable[17]))
        {
            scaleW = (float)(double)(Double)configstore.get(stringTable[91]);
        }
        if(configstore.containsKey(stringTable[53]))
        {
            // Stored as an Integer and unboxed into the int field.
            alphaTestFunction = (Integer)configstore.get(stringTable[99]);
        }
        if(configstore.containsKey(stringTable[101]))
        {
            alphaTestValue = (float)(double)(Double)configstore.get(stringTable[50]);
        }
        // Read without a guard and replaced by the red, green and blue defaults when absent;
        // stateVectors entries written by earlier constructions keep the previous Vec3 objects.
        axisXVector = (Vec3)configstore.get(stringTable[25]);
        axisYVector = (Vec3)configstore.get(stringTable[46]);
        axisZVector = (Vec3)configstore.get(stringTable[3]);
        if(axisXVector == null)
            axisXVector = new Vec3(Color.red);
        if(axisYVector == null)
            axisYVector = new Vec3(Color.green);
        if(axisZVector == null)
            axisZVector = new Vec3(Color.blue);
    }

    /**
     * Builds the base components, fills the attribute caches and the static overrideVectors and
     * stateVectors, and only then builds unselectedAppearance, because Appearance2 reads the
     * caches filled above. Shininess, alpha test values and axis vectors are read at this point.
     */
    public RenderStyles()
    {
        baseLineAttributes = null;
        baseMaterial = null;
        coloringAttributes = null;
        renderingAttributes = null;
        textureAttributes = null;
        settings = new ConfigStore2();
        transparencyAttributesCache = new HashMap();
        polygonAttributesCache = new HashMap();
        lineAttributesCache = new HashMap();
        pointAttributesCache = new HashMap();
        materialCache = new HashMap();
        appearanceCache = new HashMap();
        // Width 1, pattern 0 and antialiasing on; the capability bits here and below are raw
        // integers and are left as given.
        baseLineAttributes = new LineAttributes(1.0F, 0, true);
        baseLineAttributes.setLineAntialiasingEnable(true);
        baseLineAttributes.setCapability(1);
        baseMaterial = new Material();
        baseMaterial.setCapability(0);
        baseMaterial.setCapability(1);
        baseMaterial.setLightingEnable(true);
        baseMaterial.setShininess(shininess);
        coloringAttributes = new ColoringAttributes();
        coloringAttributes.setShadeModel(1);
        renderingAttributes = new RenderingAttributes();
        renderingAttributes.setCapability(3);
        renderingAttributes.setCapability(11);
        renderingAttributes.setCapability(1);
        renderingAttributes.setCapability(13);
        renderingAttributes.setCapability(10);
        renderingAttributes.setAlphaTestFunction(alphaTestFunction);
        renderingAttributes.setAlphaTestValue(alphaTestValue);
        textureAttributes = new TextureAttributes();
        textureAttributes.setTextureMode(5);
        // The only point style: size 20, no antialiasing, stored under a single key.
        PointAttributes pointattributes = new PointAttributes();
        pointattributes.setPointSize(20F);
        pointattributes.setPointAntialiasingEnable(false);
        cachePointAttributes(pointattributes, stringTable[89]);
        // resolveColor and resolveSelectedVector return red for this one name unless
        // SELECTED_VERTEX or a material on the appearance takes precedence.
        putOverrideVector(redVector, stringTable[103]);
        // Each configured LineAttributes below is cached under one or more keys; every
        // cacheLineAttributes call clones it, so keys sharing a style get equal but separate
        // objects.
        LineAttributes lineattributes = new LineAttributes();
        lineattributes.setLineAntialiasingEnable(true);
        lineattributes.setLineWidth(2.0F);
        lineattributes.setLinePattern(2);
        cacheLineAttributes(lineattributes, stringTable[39]);
        LineAttributes lineattributes1 = new LineAttributes();
        lineattributes1.setLineAntialiasingEnable(true);
        // Read here and used only after the appearance is built, to decide whether Counter2 is
        // incremented.
        String runtimeFlag = RuntimeFlag.get();
        lineattributes1.setLineWidth(1.5F);
        cacheLineAttributes(lineattributes1, stringTable[43]);
        cacheLineAttributes(lineattributes1, stringTable[77]);
        cacheLineAttributes(lineattributes1, stringTable[31]);
        LineAttributes lineattributes2 = new LineAttributes();
        lineattributes2.setLineAntialiasingEnable(true);
        lineattributes2.setLineWidth(1.0F);
        lineattributes2.setLinePattern(0);
        cacheLineAttributes(lineattributes2, stringTable[22]);
        cacheLineAttributes(lineattributes2, stringTable[18]);
        cacheLineAttributes(lineattributes2, stringTable[52]);
        cacheLineAttributes(lineattributes2, stringTable[86]);
        LineAttributes lineattributes3 = new LineAttributes();
        lineattributes3.setLineAntialiasingEnable(true);
        lineattributes3.setLineWidth(2.0F);
        lineattributes3.setLinePattern(0);
        cacheLineAttributes(lineattributes3, stringTable[48]);
        LineAttributes lineattributes4 = new LineAttributes();
        lineattributes4.setLineAntialiasingEnable(true);
        lineattributes4.setLineWidth(2.0F);
        lineattributes4.setLinePattern(2);
        cacheLineAttributes(lineattributes4, stringTable[70]);
        cacheLineAttributes(lineattributes4, stringTable[13]);
        LineAttributes lineattributes5 = new LineAttributes();
        lineattributes5.setLineAntialiasingEnable(true);
        lineattributes5.setLineWidth(1.0F);
        lineattributes5.setLinePattern(2);
        cacheLineAttributes(lineattributes5, stringTable[47]);
        cacheLineAttributes(lineattributes5, stringTable[73]);
        LineAttributes lineattributes6 = new LineAttributes();
        lineattributes6.setLineAntialiasingEnable(true);
        lineattributes6.setLineWidth(1.0F);
        cacheLineAttributes(lineattributes6, stringTable[94]);
        cacheLineAttributes(lineattributes6, stringTable[51]);
        cacheLineAttributes(lineattributes6, stringTable[15]);
        cacheLineAttributes(lineattributes6, stringTable[60]);
        LineAttributes lineattributes7 = new LineAttributes();
        lineattributes7.setLineAntialiasingEnable(true);
        lineattributes7.setLineWidth(3F);
        cacheLineAttributes(lineattributes7, stringTable[41]);
        cacheLineAttributes(lineattributes7, stringTable[1]);
        cacheLineAttributes(lineattributes7, stringTable[34]);
        cacheLineAttributes(lineattributes7, stringTable[74]);
        LineAttributes lineattributes8 = new LineAttributes();
        lineattributes8.setLineAntialiasingEnable(true);
        lineattributes8.setLineWidth(2.0F);
        cacheLineAttributes(lineattributes8, stringTable[10]);
        LineAttributes lineattributes9 = new LineAttributes();
        lineattributes9.setLineAntialiasingEnable(true);
        lineattributes9.setLineWidth(6F);
        cacheLineAttributes(lineattributes9, stringTable[16]);
        LineAttributes lineattributes10 = new LineAttributes();
        lineattributes10.setLineAntialiasingEnable(true);
        lineattributes10.setLineWidth(2.0F);
        cacheLineAttributes(lineattributes10, stringTable[76]);
        cacheLineAttributes(lineattributes10, stringTable[81]);
        // Polygon mode 2 with cull mode 0 and back-face normal flip, cloned under eight keys;
        // several names also get transparency and state entries below, so stringTable[4] ends up
        // in three different maps.
        PolygonAttributes polygonattributes = new PolygonAttributes();
        polygonattributes.setPolygonMode(2);
        polygonattributes.setCullFace(0);
        polygonattributes.setBackFaceNormalFlip(true);
        cachePolygonAttributes(polygonattributes, stringTable[82]);
        cachePolygonAttributes(polygonattributes, stringTable[21]);
        cachePolygonAttributes(polygonattributes, stringTable[35]);
        cachePolygonAttributes(polygonattributes, stringTable[4]);
        cachePolygonAttributes(polygonattributes, stringTable[26]);
        cachePolygonAttributes(polygonattributes, stringTable[38]);
        cachePolygonAttributes(polygonattributes, stringTable[62]);
        cachePolygonAttributes(polygonattributes, stringTable[61]);
        // Second polygon style differs only in cull mode 1 and has no normal flip; it is cloned
        // under three keys.
        PolygonAttributes polygonattributes1 = new PolygonAttributes();
        polygonattributes1.setPolygonMode(2);
        polygonattributes1.setCullFace(1);
        cachePolygonAttributes(polygonattributes1, stringTable[96]);
        cachePolygonAttributes(polygonattributes1, stringTable[65]);
        cachePolygonAttributes(polygonattributes1, stringTable[27]);
        // Polygon mode 1 with cull mode 0, under one key; getStyledAppearance uses the same mode 1
        // for wireframe display.
        PolygonAttributes polygonattributes2 = new PolygonAttributes();
        polygonattributes2.setPolygonMode(1);
        polygonattributes2.setCullFace(0);
        cachePolygonAttributes(polygonattributes2, stringTable[97]);
        // Transparency levels 0.1, 0.3, 0.7 and 1.0, all with mode 0; the 0.3 style alone is
        // cloned under twenty-two keys.
        TransparencyAttributes transparencyattributes = new TransparencyAttributes();
        transparencyattributes.setTransparencyMode(0);
        transparencyattributes.setTransparency(0.1F);
        cacheTransparencyAttributes(transparencyattributes, stringTable[44]);
        TransparencyAttributes transparencyattributes1 = new TransparencyAttributes();
        transparencyattributes1.setTransparencyMode(0);
        transparencyattributes1.setTransparency(0.3F);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[102]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[20]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[9]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[64]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[63]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[80]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[83]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[8]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[4]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[26]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[38]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[85]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[11]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[57]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[37]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[32]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[78]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[28]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[67]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[54]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[24]);
        cacheTransparencyAttributes(transparencyattributes1, stringTable[84]);
        TransparencyAttributes transparencyattributes2 = new TransparencyAttributes();
        transparencyattributes2.setTransparencyMode(0);
        transparencyattributes2.setTransparency(0.7F);
        cacheTransparencyAttributes(transparencyattributes2, stringTable[56]);
        TransparencyAttributes transparencyattributes3 = new TransparencyAttributes();
        transparencyattributes3.setTransparencyMode(0);
        transparencyattributes3.setTransparency(1.0F);
        cacheTransparencyAttributes(transparencyattributes3, stringTable[68]);
        cacheTransparencyAttributes(transparencyattributes3, stringTable[21]);
        cacheTransparencyAttributes(transparencyattributes3, stringTable[75]);
        cacheTransparencyAttributes(transparencyattributes3, stringTable[36]);
        // These writes go into the static map, so each new instance rewrites them, and the axis
        // entries take the axis vectors current at this moment.
        putStateVector(whiteVector, stringTable[44]);
        putStateVector(whiteVector, stringTable[6]);
        putStateVector(whiteVector, stringTable[100]);
        putStateVector(axisXVector, stringTable[104]);
        putStateVector(axisYVector, stringTable[40]);
        putStateVector(axisZVector, stringTable[0]);
        putStateVector(redVector, stringTable[58]);
        putStateVector(blueVector, stringTable[98]);
        putStateVector(greenVector, stringTable[29]);
        putStateVector(redVector, stringTable[30]);
        putStateVector(yellowVector, stringTable[55]);
        putStateVector(yellowVector, stringTable[92]);
        putStateVector(yellowVector, stringTable[21]);
        putStateVector(greenVector, stringTable[4]);
        putStateVector(greenVector, stringTable[26]);
        putStateVector(redVector, stringTable[38]);
        putStateVector(whiteVector, stringTable[42]);
        putStateVector(redVector, stringTable[45]);
        // Built after all caches are filled, because Appearance2 resolves the key's names against
        // those caches.
        unselectedAppearance = buildAppearance(buildKey(SelectionState.UNSELECTED, stringTable[33], "", "", yellowColor, null, false));
        // When RuntimeFlag.get() returned null, each construction increments Counter2's value by
        // one.
        if(runtimeFlag == null)
            Counter2.setValue(Counter2.value() + 1);
    }

    /**
     * Returns a non-null stateVectors entry for s first; otherwise, when the state maps to 3
     * (SELECTED_VERTEX) and the runtime flag is non-null, selectedVertexVector. Next comes
     * fallbackVector for a null color with a non-null flag, and finally color scaled to 0–1, e.g.
     * (0, 0, 255) gives (0, 0, 1). color must be non-null when the flag is null and no state entry
     * applies.
     */
    public static Vec3 lookupVector(SelectionState selectionstate, String s, Color color)
    {
        String runtimeFlag = RuntimeFlag.get();
        Vec3 v = null;
        if(stateVectors.containsKey(s))
            v = (Vec3)stateVectors.get(s);
        if(v != null)
            return v;
        // The switch goes through getStateOrdinals, so its case numbers stay fixed even if
        // SelectionState's declaration order changes; any state other than SELECTED_VERTEX falls
        // through.
        switch(getStateOrdinals()[selectionstate.ordinal()])
        {
        default:
            break;

        case 3: // '\003'
            if(runtimeFlag != null)
                return selectedVertexVector;
            break;
        }
        if(color == null && runtimeFlag != null)
            return fallbackVector;
        else
            return new Vec3((float)color.getRed() / 255F, (float)color.getGreen() / 255F, (float)color.getBlue() / 255F);
    }

    /**
     * The key string alone decides cache hits in getAppearance, so two calls whose arguments
     * produce equal keys share one Appearance instance.
     */
    private String buildKey(SelectionState selectionstate, String s, String s1, String s2, Color color, Constraint3 constraint, boolean flag)
    {
        return Appearance2.keyFor(selectionstate, s, s1, s2, color, constraint, flag, transparencyAttributesCache, polygonAttributesCache, lineAttributesCache, pointAttributesCache, materialCache);
    }

    /**
     * Passes the current static edge sizes and shininess at build time, so appearances built after
     * loadSettings use the new values while those already in appearanceCache keep the old ones.
     */
    private Appearance buildAppearance(String s)
    {
        return Appearance2.create(s, transparencyAttributesCache, polygonAttributesCache, lineAttributesCache, pointAttributesCache, materialCache, baseLineAttributes, renderingAttributes, edgeWidth, edgeRadius, edgeDiameter, shininess);
    }

    /**
     * Turns 0–255 channels into a 0–1 diffuse colour with black ambient and mid-grey specular; for
     * example (255, 0, 51, 32f) gives diffuse (1.0, 0.0, 0.2) with shininess 32. The result is not
     * cached.
     */
    public static Material createMaterial(int i, int j, int k, float f)
    {
        Vec3 vector = new Vec3((float)i / 255F, (float)j / 255F, (float)k / 255F);
        Material material = new Material();
        material.setCapability(0);
        material.setCapability(1);
        material.setLightingEnable(true);
        material.setShininess(f);
        material.setDiffuseColor(vector);
        material.setAmbientColor(new Vec3(0.0F, 0.0F, 0.0F));
        material.setSpecularColor(new Vec3(0.5F, 0.5F, 0.5F));
        return material;
    }

    /**
     * Builds the key, returns the cached Appearance for it, or builds, stores and returns a new
     * one; the instance returned is shared with every later caller using an equal key.
     */
    public Appearance getAppearance(SelectionState selectionstate, String s, String s1, String s2, Color color, Constraint3 constraint, boolean flag)
    {
        String s3 = buildKey(selectionstate, s, s1, s2, color, constraint, flag);
        Appearance appearance = (Appearance)appearanceCache.get(s3);
        if(appearance == null)
        {
            appearance = buildAppearance(s3);
            appearanceCache.put(s3, appearance);
            // The size is checked after the put, so the debug line is written when the cache
            // reaches 10, 20, 30 and so on entries.
            if(appearanceCache.size() % 10 == 0)
                Log.logger.debug((new StringBuilder(stringTable[5])).append(appearanceCache.size()).toString());
        }
        return appearance;
    }

    /**
     * flag marks selection and flag1 hover: selection wins unless both are set and
     * RuntimeFlag.get() is null, which gives HOVERED; hover alone gives HOVERED and neither gives
     * UNSELECTED. s2 is ignored and null is passed in its place. Example: both flags false, f =
     * 0.4 and s1 not equal to stringTable[14] give an UNSELECTED clone with transparency 0.4.
     */
    public Appearance getStyledAppearance(String s, boolean flag, boolean flag1, float f, String s1, String s2, Color color, Constraint3 constraint, boolean flag2)
    {
        String runtimeFlag = RuntimeFlag.get();
        SelectionState selectionstate = SelectionState.UNSELECTED;
        if(flag)
        {
            selectionstate = SelectionState.SELECTED;
            if(runtimeFlag == null && flag1)
                selectionstate = SelectionState.HOVERED;
        } else
        if(flag1)
        {
            selectionstate = SelectionState.HOVERED;
        }
        Appearance appearance = getAppearance(selectionstate, s, s1, null, color, constraint, flag2);
        Appearance appearance1;
        // No per-call transparency for the stringTable[14] name, for selected or hovered parts, or
        // when f is -1; the cached Appearance is used as is.
        if(stringTable[14].equals(s1) || flag || flag1 || f == -1F)
            appearance1 = appearance;
        else
        {
            // Deep-cloning before setting transparency leaves the shared cached Appearance
            // unchanged for other callers.
            appearance1 = (Appearance)appearance.cloneNodeComponent(true);
            TransparencyAttributes transparencyattributes = new TransparencyAttributes();
            transparencyattributes.setTransparencyMode(0);
            transparencyattributes.setTransparency(f);
            appearance1.setTransparencyAttributes(transparencyattributes);
            appearance = appearance1;
        }
        // Wireframe display clones again, on top of any transparency clone, and sets polygon mode
        // 1; when neither branch runs, the shared cached instance is returned, and changes made to
        // it reach every user of that key.
        if(Session.current() != null && Session.current().isWireframe())
        {
            appearance1 = (Appearance)appearance.cloneNodeComponent(true);
            PolygonAttributes polygonattributes = new PolygonAttributes();
            polygonattributes.setPolygonMode(1);
            appearance1.setPolygonAttributes(polygonattributes);
            appearance = appearance1;
        }
        return appearance;
    }

    /**
     * Builds on first use a table from SelectionState ordinals to fixed case numbers; a constant
     * missing at run time raises NoSuchFieldError, which is caught, so that state keeps 0 and
     * takes the default branch. Concurrent first calls may each build an array, but the contents
     * match and the last write wins.
     */
    static int[] getStateOrdinals()
    {
        int ordinals[] = stateOrdinals;
        if(ordinals != null)
            return ordinals;
        int result[] = new int[SelectionState.values().length];
        try
        {
            result[SelectionState.HOVERED.ordinal()] = 4;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            result[SelectionState.SELECTED.ordinal()] = 2;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            result[SelectionState.SELECTED_VERTEX.ordinal()] = 3;
        }
        catch(NoSuchFieldError _ex) { }
        try
        {
            result[SelectionState.UNSELECTED.ordinal()] = 1;
        }
        catch(NoSuchFieldError _ex) { }
        stateOrdinals = result;
        return result;
    }

    /**
     * Volatile, so a thread that sees the reference also sees the filled array.
     */
    private static volatile int stateOrdinals[];
    /**
     * 105 entries, filled once by the static initializer; every cache, map and settings key in
     * this class is taken from it.
     */
    private static final String stringTable[];

    static 
    {
        // Decodes the string table from two length-prefixed blobs, each with its own key base.
        String table[] = new String[105];
        // The first chunk of each blob has no length prefix: its length is the starting
        // chunkLength, 5 for the first blob and 8 for the second. After each chunk, the character
        // right after it gives the next chunk's length, and the offset++ at the loop head skips
        // that prefix.
        int count = 0;
        String data = "\012\026#K.\021\015\034+U\0217.\005\012&]5\034;\002\030/\020\031\013$\\\021\015a\016\012-]#\026+\037\006\021\031\013$\\\021\015a\012\026#K.< \007\0018\016\031\007-P\000>!\014\002/~\035\023#\024*\036:]\025\015.\005\015/KT\034.\010\006/\\N_\011\007\017(]\030+*\023\032\032\031\013$\\\021\015a\030\013&]\027\013*\0178/J\000\0327(\001&W\006\013\006\013+K\001\015*-\007&T\011\030\006+H\0219&\007\002\011\033\034#K\031:+\014\013\013\034\0178V\035\021(-\007&T\024\031\013$\\\021\015a\033\001#V\000;&\012\003/L\021\015\023\015\034+U\0217.\005\012&]0\026<\012\014&]\020\005\030\001&Q\020\011\033\002+L\021:+\014\013\011\003\007-P\030\026(\003\032\015\031\013$\\\021\015a\030\015+T\021(\011\030\006+H\021>7\016\035\015\031\013$\\\021\015a\030\015+T\021&\011\033\034#K\0319.\010\013";
        int dataLength = "\012\026#K.\021\015\034+U\0217.\005\012&]5\034;\002\030/\020\031\013$\\\021\015a\016\012-]#\026+\037\006\021\031\013$\\\021\015a\012\026#K.< \007\0018\016\031\007-P\000>!\014\002/~\035\023#\024*\036:]\025\015.\005\015/KT\034.\010\006/\\N_\011\007\017(]\030+*\023\032\032\031\013$\\\021\015a\030\013&]\027\013*\0178/J\000\0327(\001&W\006\013\006\013+K\001\015*-\007&T\011\030\006+H\0219&\007\002\011\033\034#K\031:+\014\013\013\034\0178V\035\021(-\007&T\024\031\013$\\\021\015a\033\001#V\000;&\012\003/L\021\015\023\015\034+U\0217.\005\012&]0\026<\012\014&]\020\005\030\001&Q\020\011\033\002+L\021:+\014\013\011\003\007-P\030\026(\003\032\015\031\013$\\\021\015a\030\015+T\021(\011\030\006+H\021>7\016\035\015\031\013$\\\021\015a\030\015+T\021&\011\033\034#K\0319.\010\013".length();
        char chunkLength = '\005';
        int offset = -1;
        int base = 119;
        boolean secondPart = false;
        while(true)
        {
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            char chars[] = chunk.toCharArray();
            int index = 0;
            do
            {
                int key;
                // Each character is XORed with base ^ key, where key cycles through seven values
                // by position within the chunk: with base 119 at position 0 the mask is 119 ^ 28 =
                // 107, and position 7 starts the cycle again.
                switch(index % 7)
                {
                case 0: // '\0'
                    key = 28;
                    break;

                case 1: // '\001'
                    key = 25;
                    break;

                case 2: // '\002'
                    key = 61;
                    break;

                case 3: // '\003'
                    key = 79;
                    break;

                case 4: // '\004'
                    key = 3;
                    break;

                case 5: // '\005'
                    key = 8;
                    break;

                default:
                    key = 56;
                    break;
                }
                chars[index] = (char)(chars[index] ^ (base ^ key));
                // The do-while touches chars[0] before testing the length, so every chunk length
                // must be at least 1.
                index++;
            } while(index < chars.length);
            // Interning makes each key the canonical String instance, and count must not pass 105,
            // so the two blobs together must hold exactly that many chunks.
            table[count++] = (new String(chars)).intern();
            if((offset += chunkLength) < dataLength)
            {
                chunkLength = data.charAt(offset);
                continue;
            }
            // After the first blob runs out, the loop resets the data, length, starting chunk size
            // and base for the second blob, and breaks when the second blob ends.
            if(secondPart)
                break;
            data = "\031\005+Q0\034.\014\014\031\000)N\02328\035\000!T\023\015\033\011&^\023\017c\032\017)V\023%\010\010\036-[0\024!\005\021\033\011&^\023\017c\010\024!I.>\"\005\003:\011\010\002/V\023;$\005\000\013\032\034 _\004\030\036\006\000!^\012\004\015:Q\023\017\013\000\000$\012\010\024!I/<?\033\003?\013\014\036:U\0040,\033\007-H\014\032\004)J\02328\035\000!T\023\007\012\0158|\027\036(\007\015\011.[\003\0219\014\032\011$_\025\011(\015),]\023\005\031\036!I\033\012\031\005+Q>\034#\015\000-\013\031\003$C\021\022#/\015+_\011\014\036:U\004;$\005\000\021\004\011)I\003\017(%\005&_2\034>\001\011,\005\010\024!I/\024\031\000)N\02328\035\000!T\023.(\005\011+N\023\031\015\007\011=N\004\034!$\015:Q\023\017\013\001\003>_\004\030),\010/_\005\016\000)I\005\013\010\000-H\0020,\033\007-H\021\033\011&^\023\017c\010\024!I/>\"\005\003:\007\036\015:T\037\023*\013\004\011)I\003\017(%\005&_\022\033\011&^\023\017c\031\003!T\002/,\015\005=I\025\033\011&^\023\017c\010\0008R\027)(\032\030\036[\032\010(\011\017\036)W\023<5\014\037\015\015\005%_\030\016$\006\002\034_\016\011\030\033\011&^\023\017c\010\0008R\027)(\032\030\016O\030\0369\000\003&\012\001\015&^\032\030\013\000\000$\015\036\015:T\037\023*$\015:Q\023\017\016\031\000)N\023;,\000\002<|\037\021!\007\013\0030|\027\036(\012\010\024!I.<?\033\003?\015\033\011&^\023\017c\032\017)V\023'\010\016\036!^:\024#\014\006\032\034 _\004\030\011\032\004)J\023;,\012\011\011\031\000)N\023;$\005\000\012\032\034 _\004\030\013\000\000$\012\031\036!I\033.\"\005\005,\020\033\011&^\023\017c\032\004!T\037\023(\032\037\011\005\015*_\032;$\005\000\012\031\005+Q \022!\034\001-\011:\015&I%\030?\000\012\012\031\000)N\023;,\000\002<\020\033\011&^\023\017c\032\004!T\037\023(\032\037\015\033\011&^\023\017c\032\017)V\023%\011\016\031!^\0231$\007\011\017\032\011$_\025\011(\015#=N\032\024#\014\010\031\005+Q3\031*\014\015\010\036:U\001.(\005\011+N\023\031\016\001\003>_\004\030)&\031<V\037\023(\010\032\005,_0\034.\014\020\033\011&^\023\017c\014\010/_!\024)\035\004\011\017\036)W\023;,\012\011\010\010\024!I:\024#\014\011\031\000)N\023;,\012\011\014\032\011$_\025\011(\015*)Y\023\012\037\003$O\033\030\013\000\000$\006\006\007\016S\032\021\005\010\036:U\001\015\033\011&^\023\017c\032\017)V\023'\015\033\011&^\023\017c\032\017)V\023$\013\017\036)W\0235,\007\010$_\022\033\011&^\023\017c\031\003!T\002/,\015\005=I\015\033\011&^\023\017c\032\017)V\023*\013\001\003>_\0040,\033\007-H\024\033\011&^\023\017c\031\003!T\0029$\010\001-N\023\017\002\006\007\032\033\011&^\023\017c\032\011$_\025\011(\015:-H\002\0305*\003$U\004\011\032\003$S\022;,\012\011\011\036\005:_\020\017,\004\011\012\010\024!I,<?\033\003?\030\033\011&^\023\017c\010\0008R\027)(\032\030\016O\030\0369\000\003&\013\006\031<V\037\023(=\0110N\025\033\011&^\023\017c\010\0008R\027)(\032\030\036[\032\010(\013\001\003>_\004\030)/\015+_\005\014\036:U\004\005\010\024!I.";
            dataLength = "\031\005+Q0\034.\014\014\031\000)N\02328\035\000!T\023\015\033\011&^\023\017c\032\017)V\023%\010\010\036-[0\024!\005\021\033\011&^\023\017c\010\024!I.>\"\005\003:\011\010\002/V\023;$\005\000\013\032\034 _\004\030\036\006\000!^\012\004\015:Q\023\017\013\000\000$\012\010\024!I/<?\033\003?\013\014\036:U\0040,\033\007-H\014\032\004)J\02328\035\000!T\023\007\012\0158|\027\036(\007\015\011.[\003\0219\014\032\011$_\025\011(\015),]\023\005\031\036!I\033\012\031\005+Q>\034#\015\000-\013\031\003$C\021\022#/\015+_\011\014\036:U\004;$\005\000\021\004\011)I\003\017(%\005&_2\034>\001\011,\005\010\024!I/\024\031\000)N\02328\035\000!T\023.(\005\011+N\023\031\015\007\011=N\004\034!$\015:Q\023\017\013\001\003>_\004\030),\010/_\005\016\000)I\005\013\010\000-H\0020,\033\007-H\021\033\011&^\023\017c\010\024!I/>\"\005\003:\007\036\015:T\037\023*\013\004\011)I\003\017(%\005&_\022\033\011&^\023\017c\031\003!T\002/,\015\005=I\025\033\011&^\023\017c\010\0008R\027)(\032\030\036[\032\010(\011\017\036)W\023<5\014\037\015\015\005%_\030\016$\006\002\034_\016\011\030\033\011&^\023\017c\010\0008R\027)(\032\030\016O\030\0369\000\003&\012\001\015&^\032\030\013\000\000$\015\036\015:T\037\023*$\015:Q\023\017\016\031\000)N\023;,\000\002<|\037\021!\007\013\0030|\027\036(\012\010\024!I.<?\033\003?\015\033\011&^\023\017c\032\017)V\023'\010\016\036!^:\024#\014\006\032\034 _\004\030\011\032\004)J\023;,\012\011\011\031\000)N\023;$\005\000\012\032\034 _\004\030\013\000\000$\012\031\036!I\033.\"\005\005,\020\033\011&^\023\017c\032\004!T\037\023(\032\037\011\005\015*_\032;$\005\000\012\031\005+Q \022!\034\001-\011:\015&I%\030?\000\012\012\031\000)N\023;,\000\002<\020\033\011&^\023\017c\032\004!T\037\023(\032\037\015\033\011&^\023\017c\032\017)V\023%\011\016\031!^\0231$\007\011\017\032\011$_\025\011(\015#=N\032\024#\014\010\031\005+Q3\031*\014\015\010\036:U\001.(\005\011+N\023\031\016\001\003>_\004\030)&\031<V\037\023(\010\032\005,_0\034.\014\020\033\011&^\023\017c\014\010/_!\024)\035\004\011\017\036)W\023;,\012\011\010\010\024!I:\024#\014\011\031\000)N\023;,\012\011\014\032\011$_\025\011(\015*)Y\023\012\037\003$O\033\030\013\000\000$\006\006\007\016S\032\021\005\010\036:U\001\015\033\011&^\023\017c\032\017)V\023'\015\033\011&^\023\017c\032\017)V\023$\013\017\036)W\0235,\007\010$_\022\033\011&^\023\017c\031\003!T\002/,\015\005=I\015\033\011&^\023\017c\032\017)V\023*\013\001\003>_\0040,\033\007-H\024\033\011&^\023\017c\031\003!T\0029$\010\001-N\023\017\002\006\007\032\033\011&^\023\017c\032\011$_\025\011(\015:-H\002\0305*\003$U\004\011\032\003$S\022;,\012\011\011\036\005:_\020\017,\004\011\012\010\024!I,<?\033\003?\030\033\011&^\023\017c\010\0008R\027)(\032\030\016O\030\0369\000\003&\013\006\031<V\037\023(=\0110N\025\033\011&^\023\017c\010\0008R\027)(\032\030\036[\032\010(\013\001\003>_\004\030)/\015+_\005\014\036:U\004\005\010\024!I.".length();
            chunkLength = '\b';
            offset = -1;
            base = 117;
            secondPart = true;
        }

        // Assigned before anything below that reads the table, such as the font family.
        stringTable = table;
        // Both halves of each pair come from one NamedColor entry, which toNamedColor relies on
        // when it compares vectors.
        whiteColor = NamedColor.COLOR_WHITE.color();
        whiteVector = NamedColor.COLOR_WHITE.vector();
        redColor = NamedColor.COLOR_RED.color();
        redVector = NamedColor.COLOR_RED.vector();
        greenColor = NamedColor.COLOR_GREEN.color();
        greenVector = NamedColor.COLOR_GREEN.vector();
        blueColor = NamedColor.COLOR_BLUE.color();
        blueVector = NamedColor.COLOR_BLUE.vector();
        yellowColor = NamedColor.COLOR_YELLOW.color();
        yellowVector = NamedColor.COLOR_YELLOW.vector();
        lightGrayColor = NamedColor.COLOR_LIGHT_GRAY.color();
        lightGrayVector = NamedColor.COLOR_LIGHT_GRAY.vector();
        darkGrayColor = NamedColor.COLOR_DARK_GRAY.color();
        darkGrayVector = NamedColor.COLOR_DARK_GRAY.vector();
        blackColor = NamedColor.COLOR_BLACK.color();
        blackVector = NamedColor.COLOR_BLACK.vector();
        // The size is boxed as a Float because Hashtable stores objects.
        textAttributes = new Hashtable();
        textAttributes.put(TextAttribute.FAMILY, stringTable[69]);
        textAttributes.put(TextAttribute.FOREGROUND, Color.WHITE);
        textAttributes.put(TextAttribute.SIZE, new Float(15F));
        halfTransparentComposite = AlphaComposite.getInstance(3, 0.5F);
        faintComposite = AlphaComposite.getInstance(3, 0.2F);
        faintestComposite = AlphaComposite.getInstance(3, 0.1F);
        // selectedVertexColor and selectedVertexVector start as the same named white pair, so
        // toNamedColor would map the vector back to this Color.
        selectedVertexColor = whiteColor;
        selectedVertexVector = whiteVector;
        fallbackVector = blueVector;
        // Defaults that last until loadSettings runs; the edge diameter starts at 1 here, while
        // loadSettings always ends it at twice the radius.
        scaleX = 1.0F;
        scaleZ = 1.0F;
        scaleY = 1.0F;
        scaleW = 1.0F;
        edgeWidth = 1.0F;
        edgeRadius = 1.0F;
        edgeDiameter = 1.0F;
        // Read by each constructor into its RenderingAttributes, so they must be set before the
        // first instance is built.
        alphaTestFunction = 2;
        alphaTestValue = 1.0F;
        shininess = 64F;
        // Plain public statics with no setter logic; callers write them directly.
        pointScale = 1.0F;
        selectionScale = 2.0F;
        vertexScale = 5F;
        // All three maps start empty and are shared by every instance; the constructor fills
        // overrideVectors and stateVectors, and only putMaterialVector fills materialVectors.
        overrideVectors = new HashMap();
        materialVectors = new HashMap();
        stateVectors = new HashMap();
    }
}
