package unnamed;

/** A point where a projected surface was hit, with the colour (ARGB) found there. */
public class Hit {

	private final double x;
	private final double y;
	private final double z;
	private final int color;

	public Hit(double x, double y, double z, int color) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.color = color;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getColor() {
		return color;
	}
}
