package unnamed;

/**
 * A corner that the {@link HarrisDetector} found: its pixel and the strength of its response.
 */
public class CornerPoint {

	public int x;
	public int y;
	public float response;

	public CornerPoint(HarrisDetector detector, int x, int y, float response) {
		this.x = x;
		this.y = y;
		this.response = response;
	}
}
