package unnamed;

import java.awt.Color;
import java.util.Map;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.ColoringAttributes;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.PolygonAttributes;
import org.jogamp.java3d.RenderingAttributes;
import org.jogamp.java3d.TransparencyAttributes;

import gfx.Vec3;

/**
 * Java3D appearance of a scene geometry (held with the geometry by GeometryHolder), and the two helpers with which
 * RenderStyles caches its appearances: {@link #keyFor} names an appearance by selection state, style, sub-styles,
 * colour and flag, and {@link #create} builds the appearance of such a key from the attribute caches of the
 * styles (keyed by style name).
 */
public class Appearance2 extends Appearance {

	private static final String SEPARATOR = "|";

	public static String keyFor(SelectionState state, String style, String subStyle, String extraStyle, Color color,
			Constraint3 view, boolean flag, Map transparencyCache, Map polygonCache, Map lineCache, Map pointCache,
			Map materialCache) {
		return state.name() + SEPARATOR + text(style) + SEPARATOR + text(subStyle) + SEPARATOR + text(extraStyle)
				+ SEPARATOR + (color == null ? "" : Integer.toString(color.getRGB())) + SEPARATOR + flag;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	public static Appearance create(String key, Map transparencyCache, Map polygonCache, Map lineCache,
			Map pointCache, Map materialCache, LineAttributes baseLineAttributes,
			RenderingAttributes renderingAttributes, float edgeWidth, float edgeRadius, float edgeDiameter,
			float shininess) {
		String[] parts = key.split("\\" + SEPARATOR, -1);
		SelectionState state = SelectionState.valueOf(parts[0]);
		String style = parts[1];
		Color color = parts[4].isEmpty() ? null : new Color(Integer.parseInt(parts[4]), true);

		Appearance2 appearance = new Appearance2();
		TransparencyAttributes transparency = (TransparencyAttributes) transparencyCache.get(style);
		if (transparency != null)
			appearance.setTransparencyAttributes(transparency);
		PolygonAttributes polygon = (PolygonAttributes) polygonCache.get(style);
		if (polygon != null)
			appearance.setPolygonAttributes(polygon);
		LineAttributes line = (LineAttributes) lineCache.get(style);
		if (line == null) {
			line = new LineAttributes();
			if (baseLineAttributes != null) {
				line.setLinePattern(baseLineAttributes.getLinePattern());
				line.setLineAntialiasingEnable(baseLineAttributes.getLineAntialiasingEnable());
			}
			line.setLineWidth(edgeWidth);
		}
		appearance.setLineAttributes(line);
		PointAttributes point = (PointAttributes) pointCache.get(style);
		if (point == null)
			point = new PointAttributes(state == SelectionState.UNSELECTED ? edgeRadius : edgeDiameter, true);
		appearance.setPointAttributes(point);
		if (renderingAttributes != null)
			appearance.setRenderingAttributes(renderingAttributes);

		Vec3 vector = RenderStyles.lookupVector(state, style, color);
		Material material = (Material) materialCache.get(style);
		if (material != null) {
			material = (Material) material.cloneNodeComponent(true);
		} else {
			material = new Material();
			material.setLightingEnable(true);
			material.setShininess(shininess);
			material.setAmbientColor(new Vec3(0.0F, 0.0F, 0.0F));
		}
		material.setDiffuseColor(vector);
		appearance.setMaterial(material);
		appearance.setColoringAttributes(new ColoringAttributes(vector, ColoringAttributes.NICEST));
		return appearance;
	}
}
