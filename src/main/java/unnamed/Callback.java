package unnamed;

import java.nio.file.Path;
import java.util.UUID;

/**
 * The current project (site) of the program, as the other parts see it: its name, id and place.
 * {@link FileRef} is the project as a file.
 */
public abstract class Callback {

	private Registry registry;

	public abstract UUID getId();

	public abstract String getName();

	/** The project file. */
	public abstract Path getPath();

	/** The item registry of the project, made when first asked for. */
	public Registry getRegistry() {
		if (registry == null) {
			registry = new Registry(null, 0, getName(), getPath() != null ? getPath().getParent() : null);
		}
		return registry;
	}

	/** The top-level documents of the project made so far, by kind (autoload files, imported files, ...). */
	public java.util.Map<SourceKind, Document2> getSources() {
		return getRegistry().getSources();
	}

	/** Where the project's documents are found by id: its registry. */
	public Registry getRepository() {
		return getRegistry();
	}

	public Store getStore() {
		return getRegistry().getStore();
	}

	/** Whether the project is the one open in the program. */
	public boolean isActive() {
		return AppContext.getInstance().getCallback() == this;
	}

	/** Whether the project file is there. */
	public boolean isAvailable() {
		return getPath() != null && getPath().toFile().exists();
	}

	/**
	 * The project as a short text for keys and file names: its name, with its id when {@code withId}.
	 */
	public String format(boolean withId) {
		return withId ? getName() + "_" + getId() : getName();
	}

	/** The model of the project. */
	/** The title of the project shown to the user: its name. */
	public String getTitle() {
		return getName();
	}

	public Model2 getModel() {
		return Model2.find(this, true);
	}

	/** The folder of the project. */
	public String getDirectory() {
		Path path = getPath();
		Path parent = path == null ? null : path.toAbsolutePath().getParent();
		return parent == null ? "." : parent.toString();
	}

	/** Whether the project is hidden: it is not the open one. */
	public boolean isHidden() {
		return !isActive();
	}

	/** Whether the project cannot be changed: its file may not be written. */
	public boolean isLocked() {
		return isAvailable() && !getPath().toFile().canWrite();
	}

	/** The point of a context in world coordinates. */
	public static gfx.Point32 toWorld(org.jogamp.vecmath.Tuple3f point, ContextSource context) {
		return point == null ? null : toWorld(new gfx.Point32(point), context);
	}

	/** The point of a context in world coordinates. */
	public static gfx.Point32 toWorld(org.jogamp.vecmath.Tuple3d point, ContextSource context) {
		if (point == null)
			return null;
		gfx.Point32 p = new gfx.Point32(point);
		if (context != null && context.isTransformed())
			context.getWorldMatrix(false).transform(p);
		return p;
	}

	/** Same as {@link #toWorld(org.jogamp.vecmath.Tuple3f, ContextSource)}. */
	public static gfx.Point32 toWorldPoint(org.jogamp.vecmath.Tuple3f point, ContextSource context) {
		return toWorld(point, context);
	}

	/** A direction of a context in world coordinates. */
	public static gfx.Vector3 toWorldDirection(org.jogamp.vecmath.Tuple3f direction, ContextSource context) {
		gfx.Vector3 v = new gfx.Vector3(direction);
		if (context != null && context.isTransformed())
			context.getWorldMatrix(false).transform(v);
		return v;
	}

	/** The world point in the coordinates of the project's model, as a scene point. */
	public static geometry.Geometry2 toLocal(geometry.Geometry2 point, Callback callback) {
		return new geometry.Geometry2(toLocal(new gfx.Point32(point.x, point.y, point.z), callback));
	}

	/** The world point in the coordinates of the project's model. */
	public static gfx.Point32 toLocal(gfx.Point32 point, Callback callback) {
		gfx.Point32 p = new gfx.Point32(point);
		ContextSource context = callback == null || callback.getModel() == null ? null : callback.getModel().getContext();
		if (context != null && context.isTransformed())
			context.getLocalMatrix(false).transform(p);
		return p;
	}

	/**
	 * World coordinates in the coordinates of the project's model: a point ({@code point}) is moved with the
	 * model's transform, a direction only turned.
	 */
	public gfx.Point32 toLocal(double x, double y, double z, boolean point) {
		return transform(getMatrix(true), x, y, z, point);
	}

	/** Coordinates of the project's model in world coordinates (a point or, {@code point} false, a direction). */
	public gfx.Point32 toWorld(double x, double y, double z, boolean point) {
		return transform(getMatrix(false), x, y, z, point);
	}

	private static gfx.Point32 transform(gfx.Matrix3 m, double x, double y, double z, boolean point) {
		if (point) {
			gfx.Point32 p = new gfx.Point32(x, y, z);
			m.transform(p);
			return p;
		}
		gfx.Vector3 v = new gfx.Vector3(x, y, z);
		m.transform(v);
		return new gfx.Point32(v);
	}

	/** The transform of the project's model into the world ({@code inverse}: back). */
	public gfx.Matrix3 getMatrix(boolean inverse) {
		ContextSource context = getModel() == null ? null : getModel().getContext();
		if (context == null)
			return MatrixMath.identityMatrix();
		return inverse ? context.getLocalMatrix(false) : context.getWorldMatrix(false);
	}

	private int ownerIndex;

	/** The index of the user (site) the project belongs to. */
	public int getOwnerIndex() {
		return ownerIndex;
	}

	public void setOwnerIndex(int ownerIndex) {
		this.ownerIndex = ownerIndex;
	}

	/** The loader of the project's model, null while none is loading or loaded. */
	private ProjectConfig projectConfig;

	public ProjectConfig getProjectConfig() {
		return projectConfig;
	}

	public void setProjectConfig(ProjectConfig projectConfig) {
		this.projectConfig = projectConfig;
	}

	/** The name of the project for messages. */
	public String getDisplayName() {
		return getName();
	}

	/** Whether the project's model is placed in the world by a transform. */
	public boolean isTransformed() {
		ContextSource context = getModel() == null ? null : getModel().getContext();
		return context != null && context.isTransformed();
	}

	/** The point of a context in world coordinates (the coordinates the views draw in). */
	/** A world point in the display (project) coordinates of the context (null: the same). */
	public static gfx.Point32 toDisplay(gfx.Point32 point, ContextSource context, Callback project) {
		gfx.Point32 p = new gfx.Point32(point);
		if (context != null && context.isTransformed())
			context.getLocalMatrix(false).transform(p);
		return p;
	}

	/** A display point of the context in world coordinates (null context: the same). */
	public static gfx.Point32 fromDisplay(gfx.Point32 point, ContextSource context, Callback project) {
		return project(point, context);
	}

	/** A world point in the display coordinates of the project's model ({@code transformed}: through its transform). */
	public gfx.Point32 toDisplay(double x, double y, double z, boolean transformed) {
		gfx.Point32 p = new gfx.Point32(x, y, z);
		if (transformed && isTransformed())
			getMatrix(true).transform(p);
		return p;
	}

	/** A display point of the project's model in world coordinates ({@code transformed}: through its transform). */
	public gfx.Point32 fromDisplay(double x, double y, double z, boolean transformed) {
		gfx.Point32 p = new gfx.Point32(x, y, z);
		if (transformed && isTransformed())
			getMatrix(false).transform(p);
		return p;
	}

	/**
	 * The transform from world to display coordinates around the reference point (a translation by minus the
	 * point; {@code inverse}: back), in the context's coordinates.
	 */
	public static gfx.Matrix3 createTransform(ContextSource context, gfx.Point32 reference, boolean inverse) {
		gfx.Matrix3 m = new gfx.Matrix3();
		m.setIdentity();
		if (reference != null) {
			double sign = inverse ? 1 : -1;
			m.setElement(0, 3, sign * reference.x);
			m.setElement(1, 3, sign * reference.y);
			m.setElement(2, 3, sign * reference.z);
		}
		return m;
	}

	public static gfx.Point32 project(gfx.Point32 point, ContextSource context) {
		if (point == null)
			return null;
		gfx.Point32 p = new gfx.Point32(point);
		if (context != null && context.isTransformed())
			context.getWorldMatrix(false).transform(p);
		return p;
	}

	public static gfx.Point32 project(double x, double y, double z, ContextSource context) {
		return project(new gfx.Point32(x, y, z), context);
	}

	/** The second line shown under the project's title: its folder. */
	public String getSubtitle() {
		return getDirectory();
	}

	/** The version of the project (a project file keeps it as its property "version"): the program's by default. */
	public String getVersion() {
		return VersionInfo2.getRelease();
	}

	/** The start-up trace written for the project (in its folder). */
	public Path getTracePath() {
		return Settings.getInstance().resolveTracePath(this, false);
	}

	/** A vector given in the point format {@code format} in the world axes of {@code context}: the formats share them. */
	public static gfx.Vector3 resolve(gfx.Vector3 vector, ProjectSettings format, Context context) {
		return new gfx.Vector3(vector);
	}
}
