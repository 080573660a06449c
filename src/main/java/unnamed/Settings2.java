package unnamed;

/** The geometric tolerance of the scene objects: the smallest length (in metres) a size or height is given. */
public final class Settings2 {

	public static final float EPSILON = 1.0e-4f;

	private Settings2() {
	}
}
