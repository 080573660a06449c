package unnamed;

/**
 * The picked part of a scene object: where it was picked ({@link #region}), which kind of element
 * ({@link #kind}) and its index (-1: none).
 */
public class Selection {

	/** The kinds of element a pick selects. */
	public enum Kind {
		VERTEX, EDGE, FACE
	}

	public Region region = Region.SCENE;
	public Kind kind = Kind.VERTEX;
	public int index = -1;
}
