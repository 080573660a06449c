package unnamed;

import gfx.Point32;
import gfx.Range;
import gfx.Vec3;
import gfx.Vector3;

import java.awt.Color;

import org.jogamp.java3d.Appearance;

/**
 * The view (projector) a scene object is drawn and picked in: a pinhole camera (eye frame: x right, y up, z back,
 * the view looking along -z; focal length and screen size in pixels) with the group and layer it shows, the render styles its
 * objects are drawn with, and the view's current pick.
 */
public class Constraint3 {

	/** The pick under the pointer (null: none). */
	protected PickResult pickResult;

	public PickResult getPickResult() {
		return pickResult;
	}

	/** Whether the view shows and picks the item (every item by default). */
	public boolean accepts(Object item) {
		return item != null;
	}

	/** The render styles of the views (one set for all of them). */
	private static RenderStyles styles;

	/** The camera: origin at the eye, x to the right of the screen, y up, z back (the view looks along -z). */
	private final Axes camera = new Axes();
	private double focalLength = 500.0;
	private int width = 800;
	private int height = 600;
	private Object group;
	private int layer;

	/** The render styles the views draw with (created on first use). */
	public static synchronized RenderStyles getStyles() {
		if (styles == null) {
			styles = new RenderStyles();
		}
		return styles;
	}

	/**
	 * The appearance of an object of the given style: selected and hovered states, transparency, the group's
	 * style, its colour.
	 */
	public static Appearance getStyledAppearance(String style, boolean selected, boolean hovered, float transparency,
			String groupStyle, String extra, Color color, Constraint3 view, boolean lit) {
		return getStyles().getStyledAppearance(style, selected, hovered, transparency, groupStyle, extra, color, view,
				lit);
	}

	/** Same as {@link #getStyledAppearance}. */
	public static Appearance createAppearance(String style, boolean selected, boolean hovered, float transparency,
			String groupStyle, String extra, Color color, Constraint3 view, boolean lit) {
		return getStyledAppearance(style, selected, hovered, transparency, groupStyle, extra, color, view, lit);
	}

	/** The colour an object of the given style and colour is drawn with in a selection state. */
	public static Color resolveColor(SelectionState state, String style, Color color, Appearance appearance,
			Constraint3 view) {
		return RenderStyles.resolveColor(state, style, color, appearance);
	}

	/** Same as {@link #resolveColor}. */
	public static Color selectionColor(SelectionState state, String style, Color color, Appearance appearance,
			Constraint3 view) {
		return resolveColor(state, style, color, appearance, view);
	}

	/** The colour of a style in a selection state, as a colour vector. */
	public static Vec3 lookupColor(SelectionState state, String style, Color color, Constraint3 view) {
		return RenderStyles.lookupVector(state, style, color);
	}

	/** Places the camera: the eye, the view direction and the up direction. */
	public void setCamera(Point32 eye, Vector3 forward, Vector3 up) {
		Vector3 right = new Vector3();
		right.cross(forward, up);
		camera.setOrigin(eye);
		camera.setAxes(right, up, false, false);
	}

	/** Sets the screen size and the focal length, in pixels. */
	public void setScreen(int width, int height, double focalLength) {
		this.width = width;
		this.height = height;
		this.focalLength = focalLength;
	}

	/** The screen point of a world point (behind the eye: far off the screen). */
	public Range project(Point32 point) {
		Point32 local = camera.toLocal(point);
		double depth = -local.z;
		if (depth <= 1.0e-9) {
			return new Range(Double.MAX_VALUE, Double.MAX_VALUE);
		}
		return new Range(width / 2.0 + focalLength * local.x / depth, height / 2.0 - focalLength * local.y / depth);
	}

	/** The unit direction of the ray through a screen point, in world coordinates. */
	public Vector3 toRay(int x, int y, Callback model) {
		Vector3 dir = new Vector3();
		dir.scaleAdd((x - width / 2.0) / focalLength, camera.getAxisA(), dir);
		dir.scaleAdd(-(y - height / 2.0) / focalLength, camera.getAxisB(), dir);
		dir.scaleAdd(-1.0, camera.getNormal(), dir);
		dir.normalize();
		return dir;
	}

	/** Writes the view direction, the eye and the up direction. */
	public void getRay(Vector3 direction, Point32 eye, Vector3 up, Context context) {
		direction.set(camera.getNormal());
		direction.negate();
		eye.set(camera.getOrigin());
		up.set(camera.getAxisB());
	}

	/** A world point under a screen point: on the ray through it, one unit from the eye. */
	public geometry.Geometry2 pick(int x, int y) {
		Vector3 ray = toRay(x, y, null);
		Point32 eye = camera.getOrigin();
		return new geometry.Geometry2(eye.x + ray.x, eye.y + ray.y, eye.z + ray.z);
	}

	/** The camera frame of the view (origin at the eye, z against the view direction). */
	public Axes getView() {
		return camera;
	}

	/** Writes the view direction, the eye and the up direction (as {@link #getRay}). */
	public void getView(geometry.Direction direction, geometry.Geometry2 eye, geometry.Direction up, Context context) {
		direction.set(camera.getNormal());
		direction.negate();
		eye.set(camera.getOrigin());
		up.set(camera.getAxisB());
	}

	/** The view's screen, to turn screen points into rays of a context. */
	public Viewport getViewport(Context context) {
		return new Viewport();
	}

	/** The group of objects the view shows selected. */
	public Object getGroup() {
		return group;
	}

	public void setGroup(Object group) {
		this.group = group;
	}

	/** The layer the view draws (its index). */
	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	/** The point of the scene under the pointer (null: none). */
	private Point32 cursorPoint;

	/** The point of the scene under the pointer, in the coordinates of a model (null: the world). */
	public Point32 getCursorPoint(Callback model) {
		return cursorPoint == null ? null : new Point32(cursorPoint);
	}

	public void setCursorPoint(Point32 point) {
		cursorPoint = point;
	}

	/** The screen of a view. */
	public class Viewport {

		/**
		 * Writes the ray through a screen point (moved by {@code dx, dy}): its start at the eye, a far point, and its
		 * direction (twice).
		 */
		public void unproject(int x, int y, int dx, int dy, Context context, Point32 start, Point32 end,
				Vector3 startDirection, Vector3 endDirection) {
			Vector3 dir = toRay(x + dx, y + dy, null);
			start.set(camera.getOrigin());
			end.scaleAdd(1000.0, dir, start);
			startDirection.set(dir);
			endDirection.set(dir);
		}
	}

	/** The key of the view, put before the labels of the items it shows (null: none). */
	private String key;

	public String getKey() {
		return key;
	}
}
