package unnamed;

/**
 * A point-cloud project: its settings (points, point layout, node tree), its cube and the number of points a node
 * of a level may hold.
 */
public abstract class Project {

	private static Project current;

	/** A project becomes the program's current point cloud. */
	protected Project() {
		current = this;
	}

	/** The point cloud the program opened last; null if none. */
	public static Project current() {
		return current;
	}

	/** The project name to show while no point cloud is open: the open project's name, else empty. */
	public static String fallbackName() {
		Callback callback = AppContext.getInstance().getCallback();
		return callback != null ? callback.getName() : "";
	}

	/** The name of the point cloud: its folder's name. */
	public String getName() {
		Settings3 settings = getSettings();
		java.nio.file.Path path = settings != null ? settings.getPath() : null;
		return path != null && path.getFileName() != null ? path.getFileName().toString() : "";
	}

	/** The label after the name: the number of points in brackets. */
	public String getLabel() {
		Settings3 settings = getSettings();
		return settings != null ? " (" + settings.getPointCount() + ")" : "";
	}

	/** The settings of the project's point cloud. */
	public abstract Settings3 getSettings();

	/** The cube of the point cloud; a copy when {@code copy} is set. */
	public abstract BlockStore getStorage(boolean copy);

	/** The most points a node of a level holds. */
	public abstract int getLayerSize();

	/** Frees what the project holds. */
	public abstract void release();
}
