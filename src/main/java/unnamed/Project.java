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

	/** The index folder of a point cloud: the path itself when it is a folder, else its folder. */
	public static java.nio.file.Path indexFolder(java.nio.file.Path path) {
		if (path == null)
			return null;
		return java.nio.file.Files.isDirectory(path) || path.getParent() == null ? path : path.getParent();
	}

	/** Whether the path is a point cloud the program reads: its index folder holds the data set's header. */
	public static boolean isSupported(java.nio.file.Path path) {
		java.nio.file.Path folder = indexFolder(path);
		return folder != null && java.nio.file.Files.isRegularFile(folder.resolve(Dataset.HEADER_FILE));
	}

	/** The size of the tool-bar icons in pixels; 0: the window's default. */
	private static int iconSize;

	public static int getIconSize() {
		return iconSize;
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

	/** Whether the project is loaded: it has its settings. */
	public boolean isReady() {
		return getSettings() != null;
	}

	/** The model of the point cloud that is shown: its settings (null while none is loaded). */
	public Settings3 getActiveModel() {
		return getSettings();
	}

	/** The cube of the point cloud; a copy when {@code copy} is set. */
	public abstract BlockStore getStorage(boolean copy);

	/** The most points a node of a level holds. */
	public abstract int getLayerSize();

	/** Frees what the project holds. */
	public abstract void release();

	private final java.util.List<Item> items = new java.util.ArrayList<>();
	private int userDefinedItemCount;
	private int[] tableData;
	private boolean editable = true;
	private boolean modified;

	/** The project's item list (its named points). */
	public java.util.List<Item> getItems() {
		return items;
	}

	public int getItemCount() {
		return items.size();
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public void addItem(Item item) {
		items.add(item);
		modified = true;
	}

	/** Whether the item of a row of the list may be edited (rows past the list are new, editable ones). */
	public EditState getEditState(int row) {
		if (row < 0)
			return EditState.READ_ONLY;
		return row >= items.size() || items.get(row).isEditable() ? EditState.ENABLED : EditState.READ_ONLY;
	}

	/** Whether the item list of the project may be changed. */
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public int getUserDefinedItemCount() {
		return userDefinedItemCount;
	}

	public void setUserDefinedItemCount(int count) {
		this.userDefinedItemCount = count;
	}

	/** The column widths of the item list as last shown. */
	public int[] getTableSettings() {
		return tableData;
	}

	public void setTableData(int[] tableData, boolean changed) {
		this.tableData = tableData;
		if (changed)
			modified = true;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** The path made absolute and normalized (no "." or ".." parts). */
	public static java.nio.file.Path normalizePath(java.nio.file.Path path) {
		return path == null ? null : path.toAbsolutePath().normalize();
	}

	/** The program's environment (its working folder holds the subscriptions and the outputs). */
	public static final Environment environment = Environment.getInstance();

	/** The current project; null if none. */
	public static Project getInstance() {
		return current();
	}

	/** The folder of the subscription files: {@code subscriptions} in the working folder. */
	public java.nio.file.Path getSubscriptionsPath() {
		return java.nio.file.Paths.get(environment.getWorkingDirectory(), "subscriptions");
	}

	/**
	 * The output folder of a camera: {@code output/<camera>} in the working folder ({@code output} alone without a
	 * camera); made when {@code create}.
	 */
	public java.nio.file.Path getOutputDirectory(Camera2 camera, boolean create) {
		java.nio.file.Path dir = java.nio.file.Paths.get(environment.getWorkingDirectory(), "output");
		if (camera != null && camera.getName() != null)
			dir = dir.resolve(camera.getName());
		if (create)
			try {
				java.nio.file.Files.createDirectories(dir);
			} catch (java.io.IOException e) {
				Log.logger.error(Log.describe(e));
			}
		return dir;
	}
}
