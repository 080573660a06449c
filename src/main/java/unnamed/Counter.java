package unnamed;

/**
 * The plain ray hit (a point, normal and colour on a shape's surface).
 */
public class Counter extends RayHit {

	/**
	 * Guard counter of the menu code (DockableDrag counts its drags here and sets its flags only while the
	 * count is 0): it starts at 1, which keeps the flags unset, the normal path.
	 */
	private static int count = 1;

	public Counter() {
	}

	public static int getCount() {
		return count;
	}

	public static void setCount(int value) {
		count = value;
	}
}
