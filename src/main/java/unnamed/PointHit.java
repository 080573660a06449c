package unnamed;

/**
 * A bare point sample.
 */
public class PointHit implements Hit {

	private final double x, y, z;

	public PointHit(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public double getX() {
		return x;
	}

	@Override
	public double getY() {
		return y;
	}

	@Override
	public double getZ() {
		return z;
	}
}
