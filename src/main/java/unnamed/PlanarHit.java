package unnamed;

/**
 * A point sample in the plane of a local frame (z = 0).
 */
public class PlanarHit extends PointHit {

	public PlanarHit(double x, double y) {
		super(x, y, 0.0);
	}
}
