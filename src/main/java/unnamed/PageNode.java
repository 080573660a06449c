package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import gfx.Matrix3;

/**
 * A page of a project: a plan or scan sheet with its image file in the project folder, its place in the world,
 * its attributes, and the pages below it. Observers are told when one of its properties changes.
 */
public class PageNode extends Ancestor {

	private String name;
	private String fileName;
	private Path baseDir;
	private PageNode parent;
	private final List<PageNode> children = new ArrayList<>();
	private final Map<String, String> attributes = new HashMap<>();
	private final Map<AttributeKey, PropertyObservable> observers = new HashMap<>();
	private Matrix3 position = new Matrix3();
	private long revision;

	public PageNode() {
		position.setIdentity();
	}

	/** A copy of {@code other} (without its children and observers). */
	public PageNode(PageNode other) {
		this();
		overwrite(other);
	}

	/** Take over the name, file, folder, place and attributes of {@code other}. */
	public void overwrite(PageNode other) {
		this.name = other.name;
		this.fileName = other.fileName;
		this.baseDir = other.baseDir;
		this.position = new Matrix3(other.position);
		this.attributes.clear();
		this.attributes.putAll(other.attributes);
		changed(null);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		changed(null);
	}

	/** The image file name relative to {@link #getBaseDir()}, or null. */
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
		changed(null);
	}

	/** The folder the page's files are in. */
	public Path getBaseDir() {
		return baseDir;
	}

	public void setBaseDir(Path baseDir) {
		this.baseDir = baseDir;
	}

	/** Same as {@link #getBaseDir()}. */
	public Path getDirectory() {
		return baseDir;
	}

	/** The page's image file as a path: absolute under the folder or as stored. */
	public String getPath(boolean absolute) {
		if (fileName == null) {
			return null;
		}
		return absolute && baseDir != null ? baseDir.resolve(fileName).toString() : fileName;
	}

	/** {@code path} resolved against the page's folder (a relative path of a scan in the given state). */
	public Path resolve(Path path, Object state) {
		return path == null || path.isAbsolute() || baseDir == null ? path : baseDir.resolve(path);
	}

	/** Whether the page has an image file. */
	public boolean hasImage() {
		return fileName != null && !fileName.isEmpty();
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
		for (PageNode child : children) {
			if (child.hasImage()) {
				return child;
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
}
