package gfx;

/**
 * A corrected grid corner of a projection: int coordinates and a flag
 * (1 when both scan matches were close).
 */
public class GridPoint extends Point2 {

	public int flag;

	public GridPoint(int x, int y, int flag) {
		super(x, y);
		this.flag = flag;
	}
}
