package unnamed;

/**
 * Two extents: width and height of a page or view (in metres or pixels), or the lower and upper bound of a tile range.
 */
public class Rect {

	private final double width;
	private final double height;

	public Rect(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public Rect(Rect other) {
		this(other.width, other.height);
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	/** The lower bound of a range (the first extent). */
	public double getLower() {
		return width;
	}

	/** The upper bound of a range (the second extent). */
	public double getUpper() {
		return height;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Rect && ((Rect) obj).width == width && ((Rect) obj).height == height;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(width) * 31 + Double.hashCode(height);
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
