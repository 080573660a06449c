package unnamed;

import java.awt.Color;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineStripArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.Point3d;

import gfx.Point33;

/**
 * Java3D drawing of the edit guides and markers of the scene objects: lines and polygon outlines in a render
 * style of {@link RenderStyles}.
 */
public final class Drawing {

	private static RenderStyles styles;

	private Drawing() {
	}

	private static synchronized Appearance appearance(String style, Color color, Constraint3 view, boolean selected) {
		if (styles == null)
			styles = new RenderStyles();
		return styles.getStyledAppearance(style, selected, false, -1f, null, null, color, view, false);
	}

	/**
	 * Adds a line from the first point to the second to the group.
	 *
	 * @param group        the group
	 * @param color        the colour
	 * @param style        the render style
	 * @param selected     whether it is drawn as selected
	 * @param transparency unused (the style's transparency applies)
	 * @param pickable     whether the line can be picked
	 * @param view         the view
	 * @param drawStart    whether to mark the start with a point
	 * @param drawEnd      whether to mark the end with a point
	 * @param label        the name of the shape (may be empty)
	 */
	public static Shape3D drawLine(Group group, double x1, double y1, double z1, double x2, double y2, double z2,
			Color color, String style, boolean selected, float transparency, boolean pickable, Constraint3 view,
			boolean drawStart, boolean drawEnd, String label) {
		LineArray line = new LineArray(2, LineArray.COORDINATES);
		line.setCoordinate(0, new Point3d(x1, y1, z1));
		line.setCoordinate(1, new Point3d(x2, y2, z2));
		Shape3D shape = new Shape3D(line, appearance(style, color, view, selected));
		shape.setPickable(pickable);
		if (label != null && !label.isEmpty())
			shape.setName(label);
		group.addChild(shape);
		if (drawStart)
			addPoint(group, x1, y1, z1, color, style, view);
		if (drawEnd)
			addPoint(group, x2, y2, z2, color, style, view);
		return shape;
	}

	private static void addPoint(Group group, double x, double y, double z, Color color, String style, Constraint3 view) {
		org.jogamp.java3d.PointArray point = new org.jogamp.java3d.PointArray(1, org.jogamp.java3d.PointArray.COORDINATES);
		point.setCoordinate(0, new Point3d(x, y, z));
		group.addChild(new Shape3D(point, appearance(style, color, view, false)));
	}

	/**
	 * Adds the closed outline of the points to the group (same flags as {@link #drawLine}).
	 */
	public static Shape3D drawPolygon(Group group, List<Point33> points, Color color, String style, boolean selected,
			boolean pickable, Constraint3 view, boolean drawStart, boolean drawEnd, String label) {
		if (points == null || points.size() < 2)
			return null;
		int n = points.size();
		LineStripArray strip = new LineStripArray(n + 1, LineStripArray.COORDINATES, new int[] { n + 1 });
		for (int i = 0; i <= n; i++) {
			Point33 p = points.get(i % n);
			strip.setCoordinate(i, new Point3d(p.x, p.y, p.z));
		}
		Shape3D shape = new Shape3D(strip, appearance(style, color, view, selected));
		shape.setPickable(pickable);
		if (label != null && !label.isEmpty())
			shape.setName(label);
		group.addChild(shape);
		return shape;
	}

	/** The "key=value" entries of a legacy property text (separated by ';' or line breaks). */
	public static ConfigStore2<String, String> parseEntries(String text) {
		ConfigStore2<String, String> store = new ConfigStore2<>();
		store.parseEntries(text);
		return store;
	}

	/**
	 * The scale a drag gives to an object around its centre: the screen distance of the centre to the pointer over
	 * its distance to where the drag started (0 if the start is on the centre).
	 */
	public static double scaleFactor(int startX, int startY, int x, int y, Constraint3 view, gfx.Point32 anchor,
			gfx.Point32 center, Context context) {
		gfx.Range c = view.project(center);
		double startDistance = Math.hypot(startX - c.x, startY - c.y);
		if (startDistance < 1.0)
			return 0.0;
		return Math.hypot(x - c.x, y - c.y) / startDistance;
	}

	/**
	 * A line shape between two points (not added to a group): its colour, its label (the shape's name), picking,
	 * transparency, whether it is drawn highlighted (shell) or as wireframe, and its render style.
	 */
	public static Shape3D createLine(float x1, float y1, float z1, float x2, float y2, float z2, Color color,
			String label, boolean pickable, float transparency, boolean lit, Constraint3 view, boolean shell,
			boolean wireframe, String style) {
		LineArray line = new LineArray(2, LineArray.COORDINATES);
		line.setCoordinate(0, new Point3d(x1, y1, z1));
		line.setCoordinate(1, new Point3d(x2, y2, z2));
		Shape3D shape = new Shape3D(line, appearance(style, color, view, shell));
		shape.setPickable(pickable);
		if (label != null && !label.isEmpty())
			shape.setName(label);
		return shape;
	}

	/**
	 * Adds a polyline through the points to the group ({@code closed}: back to the first point), in a colour
	 * and render style, drawn as selected when {@code highlighted}, {@code selected} or {@code focused}.
	 * {@code dashed} and {@code width}: as the callers pass them (the style decides the line).
	 */
	public static Shape3D drawPath(Group group, List<Point33> points, Color color, String style, boolean closed,
			boolean dashed, int width, boolean highlighted, Constraint3 view, boolean selected, boolean focused,
			String label) {
		if (points == null || points.size() < 2)
			return null;
		boolean drawnSelected = highlighted || selected || focused;
		if (closed)
			return drawPolygon(group, points, color, style, drawnSelected, true, view, false, false, label);
		int n = points.size();
		LineStripArray strip = new LineStripArray(n, LineStripArray.COORDINATES, new int[] { n });
		for (int i = 0; i < n; i++) {
			Point33 p = points.get(i);
			strip.setCoordinate(i, new Point3d(p.x, p.y, p.z));
		}
		Shape3D shape = new Shape3D(strip, appearance(style, color, view, drawnSelected));
		if (label != null && !label.isEmpty())
			shape.setName(label);
		group.addChild(shape);
		return shape;
	}
}
