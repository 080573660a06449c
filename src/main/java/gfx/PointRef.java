package gfx;

/**
 * A point of a scene object, by the index of the element it belongs to.
 */
public class PointRef extends Point32 {

	private final int index;

	public PointRef(int index, Point32 point) {
		super(point);
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
