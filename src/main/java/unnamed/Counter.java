package unnamed;

/**
 * The plain ray hit (a point, normal and colour on a shape's surface).
 */
public class Counter extends RayHit {

	public Counter() {
	}
}
