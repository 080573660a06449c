package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import gfx.Matrix3;
import gfx.Transform;

/**
 * A page of a project: a plan or scan sheet with its image file in the project folder, its place in the world,
 * its attributes, and the pages below it. Observers are told when one of its properties changes.
 */
public class PageNode extends Ancestor {

	private String name;
	private Path baseDir;
	private PageNode parent;
	private final List<PageNode> children = new ArrayList<>();
	private final Map<String, String> attributes = new HashMap<>();
	private final Map<AttributeKey, PropertyObservable> observers = new HashMap<>();
	private Matrix3 position = new Matrix3();
	private long revision;
	private Context context;
	private final Map<AttributeKey, Object> values = new HashMap<>();
	private double defaultAltitude;
	private double currentAltitude;
	private Date modified;
	private List<String> imageFilters = new ArrayList<>();
	private String text = "";
	private String formula;
	private Transform transform;
	private boolean editing;
	private boolean unsaved;
	private Model2 model;

	/** Whether the page agrees with what it was made from (see {@link #validate()}). */
	protected boolean valid = true;

	/** The calibration of the page's image: pixel and world corner points. */
	protected ScanPage calibration = new ScanPage();

	public PageNode() {
		position.setIdentity();
	}

	/** A page of {@code model} named {@code name} whose image is calibrated by {@code page}. */
	public PageNode(Model2 model, String name, ScanPage page) {
		this();
		this.model = model;
		this.name = name;
		this.calibration = page;
	}

	/** A copy of {@code other} (without its children and observers). */
	public PageNode(PageNode other) {
		this();
		overwrite(other);
	}

	/** Take over the name, file, folder, place and attributes of {@code other}. */
	public void overwrite(PageNode other) {
		this.name = other.name;
		this.baseDir = other.baseDir;
		this.position = new Matrix3(other.position);
		this.attributes.clear();
		this.attributes.putAll(other.attributes);
		this.values.clear();
		this.values.putAll(other.values);
		this.calibration = ScanPage.copyOf(other.calibration);
		this.defaultAltitude = other.defaultAltitude;
		this.currentAltitude = other.currentAltitude;
		this.modified = other.modified;
		this.imageFilters = new ArrayList<>(other.imageFilters);
		this.text = other.text;
		this.formula = other.formula;
		changed(null);
	}

	/** Whether the page has the same name, file, place, calibration and values as {@code other}. */
	public boolean isInSyncWith(PageNode other) {
		return Objects.equals(name, other.name)
				&& Objects.equals(baseDir, other.baseDir) && Objects.equals(position, other.position)
				&& attributes.equals(other.attributes) && values.equals(other.values)
				&& Objects.equals(calibration, other.calibration) && defaultAltitude == other.defaultAltitude
				&& currentAltitude == other.currentAltitude && Objects.equals(text, other.text)
				&& Objects.equals(formula, other.formula);
	}

	/** Checks the page; a page on its own is always valid. */
	public boolean validate() {
		return valid = true;
	}

	public void setName(String name, boolean notify) {
		this.name = name;
		if (notify) {
			changed(null);
		}
	}

	public void setTransform(Transform transform) {
		this.transform = transform;
		changed(null);
	}

	/** Moves the page on the floor plane to ({@code newX}, {@code newY}), turned by {@code newRotation} radians. */
	public boolean move(float newX, float newY, float newRotation, boolean notify) {
		Matrix3 moved = new Matrix3();
		moved.rotY(newRotation);
		moved.m03 = newX;
		moved.m13 = position.m13;
		moved.m23 = newY;
		if (moved.equals(position)) {
			return false;
		}
		position = moved;
		if (notify) {
			changed(null);
		}
		return true;
	}

	/** The page's transform in the world: its own transform (or its place) after {@code parentTransform}. */
	public Transform computeTransform(Matrix3 parentTransform, ConfigStore2 config, boolean parentUpdated, boolean forceUpdate, boolean isFixedToPlayer, boolean renderToFullscreen) {
		Matrix3 result = new Matrix3();
		result.setIdentity();
		if (parentTransform != null) {
			result.set(parentTransform);
		}
		Matrix3 own = transform != null ? new Matrix3(new org.jogamp.vecmath.Matrix4d(transform)) : position;
		result.mul(own);
		return new Transform(result);
	}

	/** Whether the page is fixed in place (an own transform was set). */
	public boolean isFixed() {
		return transform != null;
	}

	public double getDefaultAltitude() {
		return defaultAltitude;
	}

	public void setDefaultAltitude(double defaultAltitude, boolean notify) {
		this.defaultAltitude = defaultAltitude;
		if (notify) {
			changed(null);
		}
	}

	public double getCurrentAltitude() {
		return currentAltitude;
	}

	public void setCurrentAltitude(double currentAltitude, boolean notify) {
		this.currentAltitude = currentAltitude;
		if (notify) {
			changed(null);
		}
	}

	/** An altitude in metres as the page keeps it: to the millimetre. */
	protected double convertAltitude(double metre) {
		return Math.round(metre * 1000.0) / 1000.0;
	}

	/** @return whether the date changed */
	public boolean setModified(Date modified) {
		if (Objects.equals(this.modified, modified)) {
			return false;
		}
		this.modified = modified;
		return true;
	}

	/** Same as {@link #setFileName(String)}. */
	public void setPath(String path) {
		setFileName(path);
	}

	/** The image filters applied to the page's image, by name. */
	public void setImageFilters(ArrayList<String> imageFilters) {
		this.imageFilters = imageFilters;
		changed(null);
	}

	/** Appends {@code text} to the page's text, after a space when {@code addSpace}. */
	public void appendText(String text, boolean addSpace) {
		this.text = this.text.isEmpty() || !addSpace ? this.text + text : this.text + " " + text;
		changed(null);
	}

	/** Drops the calibration points being edited. */
	public void reset() {
		calibration.resetSecondary();
		editing = false;
		changed(null);
	}

	/** Puts the page below {@code parent} (a page); false if it is none. */
	public boolean setParent(Ancestor parent) {
		if (!(parent instanceof PageNode)) {
			return false;
		}
		((PageNode) parent).add(this);
		return true;
	}

	/** Tells the observers that the page changed. */
	public void refresh() {
		changed(null);
	}

	public void setFormula(String formula) {
		this.formula = formula;
		changed(null);
	}

	/** Whether {@code formula} is an arithmetic expression (numbers, + - * /, brackets). */
	public boolean checkFormula(String formula) {
		if (formula == null || formula.isBlank() || !formula.matches("[-+*/().0-9\\s]+")) {
			return false;
		}
		int depth = 0;
		for (char c : formula.toCharArray()) {
			depth += c == '(' ? 1 : c == ')' ? -1 : 0;
			if (depth < 0) {
				return false;
			}
		}
		return depth == 0;
	}

	/** Whether {@code page} stands for the same page: same name and image file. */
	public boolean matches(PageNode page) {
		return page != null && Objects.equals(name, page.name) && Objects.equals(getFileName(), page.getFileName());
	}

	/** Sets a value of the page; observers of {@code attribute} are told when {@code notify}. */
	public boolean setAttribute(AttributeKey attribute, Object value, boolean notify) {
		Object oldValue = values.put(attribute, value);
		notifyAttributeChanged(attribute, oldValue, notify);
		return true;
	}

	public Object getAttribute(AttributeKey attribute) {
		return values.get(attribute);
	}

	/** Sets a value without telling anyone. */
	protected void putAttribute(AttributeKey attribute, Object value) {
		values.put(attribute, value);
	}

	/** Tells the observers of {@code attribute} that it changed (when {@code notify}). */
	protected void notifyAttributeChanged(AttributeKey attribute, Object oldValue, boolean notify) {
		if (notify) {
			changed(attribute);
		}
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}

	/** Takes the edited calibration points into the calibration. */
	public void commit() {
		calibration.applySecondary();
		changed(null);
	}

	/** The frame (scan station) of {@code frameLoader} as a layer of the page. */
	protected FrameLayer loadFrame(FrameLoader frameLoader) {
		return frameLoader == null ? null : new FrameLayer(frameLoader, this);
	}

	/** Keeps the page's state to go back to; a page on its own keeps none. */
	public boolean storeState() {
		return false;
	}

	public void setUnsaved(boolean unsaved) {
		this.unsaved = unsaved;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		changed(null);
	}

	/** The image file name relative to {@link #getBaseDir()} (or absolute), or null: its calibration's path. */
	public String getFileName() {
		return calibration.hasPath() ? calibration.getPath().toString() : null;
	}

	public void setFileName(String fileName) {
		calibration.setPath(fileName == null ? null : Path.of(fileName), this);
		changed(null);
	}

	/** The folder the page's files are in. */
	public Path getBaseDir() {
		return baseDir;
	}

	public void setBaseDir(Path baseDir) {
		this.baseDir = baseDir;
		this.context = null;
	}

	/** The project context of the page: its folder as a project (null while the page has no folder). */
	public Context getContext() {
		if (context == null && baseDir != null) {
			context = new Context(FileRef.of(baseDir, false), new HashMap<>());
		}
		return context;
	}

	/** Same as {@link #getBaseDir()}. */
	public Path getDirectory() {
		return baseDir;
	}

	/** The page's image file as a path: absolute under the folder or as stored. */
	public String getPath(boolean absolute) {
		String fileName = getFileName();
		if (fileName == null) {
			return null;
		}
		return absolute && baseDir != null ? baseDir.resolve(fileName).toString() : fileName;
	}

	/** {@code path} resolved against the page's folder (a relative path of a scan in the given state). */
	public Path resolve(Path path, Object state) {
		return path == null || path.isAbsolute() || baseDir == null ? path : baseDir.resolve(path);
	}

	/** Whether the page has an image file (an HTML page is shown as text). */
	public boolean hasImage() {
		return getFileName() != null && !getFileName().isEmpty() && !getFileName().endsWith(".html");
	}

	/** Whether the page is shown as a picture (it has an image), not as text. */
	public boolean isGraphical() {
		return hasImage();
	}

	/** The page whose image this page shows: itself. */
	public PageNode getSource() {
		return this;
	}

	/** The page shown on a touch screen: the first page below this one that has an image, else this one. */
	public PageNode getTouchNode() {
		for (Object child : children) { // and its frames
			if (child instanceof PageNode page && page.hasImage()) {
				return page;
			}
		}
		return this;
	}

	/** The place of the page in the world. */
	public Matrix3 getPosition() {
		return position;
	}

	public void setPosition(Matrix3 position) {
		this.position = position;
		changed(null);
	}

	/** The number of changes so far. */
	public long getRevision() {
		return revision;
	}

	public PageNode getParent() {
		return parent;
	}

	/** The pages below this one. */
	@SuppressWarnings("rawtypes")
	public List getChildren() {
		return children;
	}

	public void add(PageNode child) {
		child.parent = this;
		children.add(child);
		changed(null);
	}

	public boolean hasAttribute(String key) {
		return attributes.containsKey(key);
	}

	public String getAttribute(String key) {
		return attributes.get(key);
	}

	public void setAttribute(String key, String value) {
		attributes.put(key, value);
		changed(null);
	}

	/** Tell {@code observer} about changes of {@code key}. */
	public void addObserver(AttributeKey key, Observer observer) {
		observers.computeIfAbsent(key, k -> new PropertyObservable()).addObserver(observer);
	}

	public void removeObserver(AttributeKey key, Observer observer) {
		PropertyObservable observable = observers.get(key);
		if (observable != null) {
			observable.deleteObserver(observer);
		}
	}

	/** Count a change and tell the observers of {@code key} (all observers when null). */
	protected void changed(AttributeKey key) {
		revision++;
		for (Map.Entry<AttributeKey, PropertyObservable> entry : observers.entrySet()) {
			if (key == null || key.equals(entry.getKey())) {
				entry.getValue().fire(entry.getKey());
			}
		}
	}

	@Override
	public String toString() {
		return name;
	}

	@SuppressWarnings("deprecation")
	private static final class PropertyObservable extends Observable {
		void fire(Object key) {
			setChanged();
			notifyObservers(key);
		}
	}

	/** The frame (scan station) of the page: its file, when the page has one. */
	public FrameLoader getHandle() {
		if (getFileName() == null || getDirectory() == null)
			return null;
		java.nio.file.Path file = getDirectory().resolve(getFileName());
		return java.nio.file.Files.isRegularFile(file) ? new FrameLoader(file) : null;
	}

	/** The bounds of the page: its place (empty if it has none). */
	public BlockStore getBounds() {
		BlockStore box = new BlockStore();
		Matrix3 position = getPosition();
		if (position != null)
			box.add(position.m03, position.m13, position.m23);
		return box;
	}

	/** The number of child pages. */
	public int getCount() {
		return getChildren().size();
	}

	/** How the page is drawn (saved with the page). */
	private final DisplaySettings displaySettings = new DisplaySettings();

	public DisplaySettings getDisplaySettings() {
		return displaySettings;
	}

	/** Popup menu entries of the page, or null when it has none. */
	private PageMenuProvider menuProvider;

	public PageMenuProvider getMenuProvider() {
		return menuProvider;
	}

	/** Calls {@code visitor} on each child page in order until it returns false. */
	public void visit(java.util.function.Predicate<PageNode> visitor) {
		for (PageNode child : children) {
			if (!visitor.test(child)) {
				return;
			}
		}
	}

	/** The rows of the page and its child pages. */
	public DataSet buildTree(boolean expand) {
		DataSet set = new DataSet();
		set.add(new NodeData(null));
		for (PageNode child : children) {
			set.add(child.buildTree(false));
		}
		if (expand) {
			set.expandAll();
		}
		return set;
	}
}
