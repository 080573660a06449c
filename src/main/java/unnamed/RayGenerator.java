package unnamed;

import gfx.Point32;
import gfx.Range;
import gfx.Vector3;

/**
 * The rays of a rendered view: from the camera's place, across the field of view (horizontally the whole angle,
 * vertically half of it).
 */
public class RayGenerator {
	private final Point32 origin;
	private final Vector3 direction;
	private final double fieldOfView;

	/**
	 * @param origin      where the rays start
	 * @param direction   the view direction; null: the camera's own
	 * @param fieldOfView the horizontal angle the rays cover, in radians
	 */
	public RayGenerator(Point32 origin, Vector3 direction, double fieldOfView) {
		this.origin = origin;
		this.direction = direction;
		this.fieldOfView = fieldOfView;
	}

	public Point32 getOrigin() {
		return origin;
	}

	public double getFieldOfView() {
		return fieldOfView;
	}

	/** The angles the rays cover: horizontally (x) and vertically (y), in radians. */
	public Range getExtent() {
		return new Range(fieldOfView, fieldOfView / 2);
	}
}
