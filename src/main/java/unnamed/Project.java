package unnamed;

/**
 * A point-cloud project: its settings (points, point layout, node tree), its cube and the number of points a node
 * of a level may hold.
 */
public abstract class Project {

	/** The settings of the project's point cloud. */
	public abstract Settings3 getSettings();

	/** The cube of the point cloud; a copy when {@code copy} is set. */
	public abstract BlockStore getStorage(boolean copy);

	/** The most points a node of a level holds. */
	public abstract int getLayerSize();

	/** Frees what the project holds. */
	public abstract void release();
}
