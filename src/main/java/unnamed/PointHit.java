package unnamed;

/**
 * A bare point sample (white).
 */
public class PointHit extends Hit {

	public PointHit(double x, double y, double z) {
		super(x, y, z, 0xFFFFFFFF);
	}
}
