package unnamed;

/**
 * The part of a context's view that the items are shown in: its extent in metres, the scale (pixels per metre)
 * and the offset of its corner.
 */
public class Viewport {

	private final Rect rect;
	private final float pixPerMetre;
	private float offsetX;
	private float offsetY;

	/** A default viewport (no project ready): 1 m by 1 m at 1 pixel per metre. */
	public Viewport() {
		this(new Rect(1, 1), 1f);
	}

	public Viewport(Rect rect, float pixPerMetre) {
		this.rect = rect;
		this.pixPerMetre = pixPerMetre;
	}

	public void setOffset(Float x, Float y) {
		offsetX = x == null ? 0f : x;
		offsetY = y == null ? 0f : y;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	/** The extent in metres. */
	public Rect getRect() {
		return rect;
	}

	/** The extent in pixels. */
	public Rect getSize() {
		return new Rect(rect.getWidth() * pixPerMetre, rect.getHeight() * pixPerMetre);
	}
}
