package unnamed;

import java.awt.Dimension;
import java.nio.file.Path;
import java.util.Map;

import org.jogamp.vecmath.Tuple3d;

import geometry.Direction;
import geometry.Geometry2;

import app.cache.Cache;
import app.cache.CacheLoader;
import app.cache.CacheRegistry;
import app.cache.PageLoader;
import app.cache.PathKind;
import app.cache.PathResult;
import app.cache.ResourceCache;

/**
 * The project a session has opened, with the options it was opened with; the context of its scene items
 * (it keeps world coordinates: no transform).
 */
public class Context extends Callback implements ContextSource, CacheLoader<Path> {

	private final FileRef fileRef;
	private final Map<String, String> options;
	private Registry registry;

	public Context(FileRef fileRef, Map<String, String> options) {
		this.fileRef = fileRef;
		this.options = options;
	}

	/**
	 * The object of {@code type} that {@code path} holds, or null: a {@link FileRef} for a project file
	 * (of type {@code typeName}) or a folder that holds one.
	 */
	public static Object resolve(Path path, Class<?> type, String typeName) {
		if (type == FileRef.class && (path.getFileName().toString().toLowerCase().endsWith("." + typeName.toLowerCase())
				|| FileRef.of(path, false).exists())) {
			return FileRef.of(path, true);
		}
		return null;
	}

	public Context getContext() {
		return this;
	}

	/** The entry of a path of the project: a relative path is taken in the project folder. */
	@Override
	public PageLoader request(CacheRegistry registry, PathResult<Path> key, Object[] options) {
		Path path = key.getValue();
		if (!path.isAbsolute() && fileRef != null) {
			path = fileRef.getFolder().resolve(path);
		}
		return PathKind.GENERIC.request(registry, new PathResult<>(PathKind.GENERIC, path), options);
	}

	/** The size of the image at {@code path} (read from its header), null if it cannot be read. */
	public Dimension getImageSize(Path path) {
		return path == null ? null : ImageUtil.readDimension(path.toFile());
	}

	/** The cached image of a page: its thumbnail ({@code thumbnail}) or its full image, as the loader names it. */
	public Cache createCache(ThumbnailLoader loader, boolean thumbnail) {
		return ResourceCache.registry.load(loader.createPathResult(thumbnail));
	}

	/** The id of the project (its file's). */
	@Override
	public java.util.UUID getId() {
		return fileRef != null ? fileRef.getId() : null;
	}

	/** The project file. */
	@Override
	public Path getPath() {
		return fileRef != null ? fileRef.getPath() : null;
	}

	/** The point cloud shown for the project: the one the program opened last (null if none). */
	public Project getProjectView() {
		return Project.current();
	}

	public FileRef getFileRef() {
		return fileRef;
	}

	/** The item registry of the project, made when first asked for. */
	public Registry getRegistry() {
		if (registry == null) {
			registry = new Registry(this, 0, fileRef != null ? fileRef.getName() : null,
					fileRef != null && fileRef.getPath() != null ? fileRef.getPath().getParent() : null);
		}
		return registry;
	}

	/** Makes sure the registry of the project exists before a window reads it. */
	public void prepare() {
		getRegistry();
	}

	/** Marks the registry's tree for reloading: its rows are read again. */
	public void refresh() {
		getRegistry().getTree().setLoading(true);
	}

	/** The item registry, as the scene model its documents and items are inserted into. */
	@Override
	public Registry getModel() {
		return getRegistry();
	}

	/** The scene store of the project. */
	public Store getStore() {
		return getRegistry().getStore();
	}

	public Map<String, String> getOptions() {
		return options;
	}

	/** The point in the project's coordinates (the project keeps world coordinates: a copy). */
	public Geometry2 toPoint(Tuple3d p, boolean world) {
		return new Geometry2(p);
	}

	/** The direction in the project's coordinates (the project keeps world coordinates: a copy). */
	public Direction toDirection(Tuple3d v, boolean world) {
		return new Direction(v);
	}

	/** A point of the project in the world ({@code toWorld}) or a world point in the project; a copy. */
	public gfx.Point32 transformPoint(org.jogamp.vecmath.Tuple3f p, boolean toWorld) {
		gfx.Point32 q = new gfx.Point32(p);
		transformInPlace(q, toWorld);
		return q;
	}

	/** A direction of the project in the world ({@code toWorld}) or a world direction in the project; a copy. */
	public gfx.Vector3 transformVector(org.jogamp.vecmath.Tuple3f v, boolean toWorld) {
		gfx.Vector3 w = new gfx.Vector3(v.x, v.y, v.z);
		if (isTransformed())
			(toWorld ? getWorldMatrix(false) : getLocalMatrix(false)).transform(w);
		return w;
	}

	/** Takes the point into the world ({@code toWorld}) or from the world into the project. */
	public void transformInPlace(gfx.Point32 p, boolean toWorld) {
		if (isTransformed())
			(toWorld ? getWorldMatrix(false) : getLocalMatrix(false)).transform(p);
	}

	/** The name of the project. */
	@Override
	public String getName() {
		return fileRef != null ? fileRef.getName() : null;
	}

	/** The project has no frame loader of its own. */
	@Override
	public FrameLoader getHandle() {
		return null;
	}

	@Override
	public boolean isTransformed() {
		return false;
	}

	/** The project folder. */
	@Override
	public Path getLastPath() {
		return getDefaultPath();
	}

	/** The project folder. */
	@Override
	public Path getDefaultPath() {
		return fileRef != null && fileRef.getPath() != null ? fileRef.getPath().getParent() : null;
	}

	/** The workspace the project is shown in: the current one. */
	/** The project the context's items belong to: that of its workspace. */
	public Project getProject() {
		return getWorkspace().getProject();
	}

	public Workspace getWorkspace() {
		return Workspace.current();
	}

	/** A point of the project at x, y, z ({@code world}: given in world coordinates). */
	public Geometry2 createGeometry(double x, double y, double z, boolean world) {
		return toPoint(new org.jogamp.vecmath.Point3d(x, y, z), world);
	}

	/** The folder imported items keep their files in: the project folder (null without one). */
	public SourceFolder getSourceFolder() {
		Path folder = getDefaultPath();
		return folder != null ? new SourceFolder(folder) : null;
	}

	/** The folder of the project. */
	public Path getBaseDirectory() {
		return getDefaultPath();
	}

	/** The name of the project's owner (option "owner.name"; empty if none). */
	public String getOwnerName() {
		return options == null ? "" : options.getOrDefault("owner.name", "");
	}

	/** The code of the project's owner (option "owner.code"; empty if none). */
	public String getOwnerCode() {
		return options == null ? "" : options.getOrDefault("owner.code", "");
	}

	/** The date of {@code kind} (option "date.<kind>", yyyy-MM-dd), null if none. */
	public java.time.LocalDate getDate(DateKind kind) {
		String text = options == null ? null : options.get("date." + kind.name().toLowerCase());
		return text == null || text.isEmpty() ? null : java.time.LocalDate.parse(text.trim());
	}

	/** The point format the context's points are entered in: the workspace's project format (null without one). */
	public PointSource getSelected() {
		Workspace workspace = Workspace.getInstance();
		return workspace != null ? workspace.getSettings() : null;
	}

	/** The world point of coordinates given in the point format {@code format}: the context keeps world coordinates. */
	public gfx.Point32 snapPoint(double x, double y, double z, ProjectSettings format) {
		return new gfx.Point32(x, y, z);
	}

	/**
	 * What places the items an import makes in this context's scene: each is moved by the import's placement (the
	 * file's transform: its unit, the origin and offset typed with Position...) and added to the registry in the
	 * target map's document.
	 */
	public BaseTreeImporter.Placer getPlacer() {
		return (item, target, options, placement, index, extra) -> {
			item.applyState(placement, null, true, false, false, true);
			getRegistry().addItem(item, target, options, false, index, null);
		};
	}
}
