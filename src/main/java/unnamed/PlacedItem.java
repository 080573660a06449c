package unnamed;

/**
 * A pick of the views (the point a tool collects, SceneView.pick). Its statics are an obfuscator guard holder: a
 * remembered text that its callers test against null. It is normally non-null, which keeps them on their normal path.
 */
public class PlacedItem extends Node4 implements HitEvent {

	private static String current = "";

	/** The picked point. */
	private final Hit hit;

	/** The mark drawn at the pick over the views, null: none. */
	public OverlayShape marker;

	private PlacedItem() {
		this(null);
	}

	/** A pick of the views at the point {@code hit}. */
	public PlacedItem(Hit hit) {
		this.hit = hit;
	}

	/** The point {@code point} given by {@code source} (a click in a view). */
	public PlacedItem(gfx.Point32 point, HitSource source) {
		this(new Hit(point.x, point.y, point.z, 0));
		this.source = source;
	}

	/** Where the pick comes from, null when not known. */
	private HitSource source;

	public HitSource getSource() {
		return source;
	}

	/** The picked point. */
	public geometry.Geometry2 center() {
		return new geometry.Geometry2(hit.getX(), hit.getY(), hit.getZ());
	}

	/** The picked point as a hit. */
	@Override
	public Hit toHit() {
		return hit;
	}

	public static String current() {
		return current;
	}

	public static void remember(String text) {
		current = text;
	}
}
