package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import gfx.Matrix3;
import gfx.Point32;

/**
 * A frame: one panorama taken at a place. Its file is a properties file with the keys
 * {@code texture} and {@code geometry} (the equirectangular colour and geometry images, relative to the
 * image folder), {@code position} ("x y z"), {@code yaw} and {@code pitch} (radians), optionally
 * {@code rotation} (16 numbers, row by row; default identity) and {@code resolution} (the panorama's full
 * width; default the texture's width).
 */
public class FrameLoader {

	/** The file type of the frame files (a scan's frame.xml). */
	public static final Checksum FORMAT = new Checksum("xml");

	private final Path path;
	private final Path imageFolder;
	private final Properties properties = new Properties();

	/** A frame whose images lie beside its file. */
	public FrameLoader(Path path) {
		this(path, null);
	}

	/**
	 * @param path        the frame file
	 * @param imageFolder the folder of the images; null: the frame file's folder
	 */
	public FrameLoader(Path path, Path imageFolder) {
		this.path = path;
		this.imageFolder = imageFolder != null ? imageFolder : path.toAbsolutePath().getParent();
		if (Files.isRegularFile(path)) {
			try (Reader reader = Files.newBufferedReader(path)) {
				properties.load(reader);
			} catch (IOException e) {
				Log.logger.error("Frame not read: " + path + ": " + e.getMessage());
			}
		}
	}

	/** (Re)reads the frame file; the store, callback and options are not needed for that and may be null. */
	public void load(KeyedLineStore store, Callback callback, Map<?, ?> options) {
		properties.clear();
		try (Reader reader = Files.newBufferedReader(path)) {
			properties.load(reader);
		} catch (IOException e) {
			Log.logger.error("Frame not read: " + path + ": " + e.getMessage());
		}
	}

	/** The placement of the frame in the world: its rotation with its position as translation. */
	public Matrix3 getTransform() {
		Matrix3 transform = getRotation();
		Point32 position = getPosition();
		transform.setElement(0, 3, position.x);
		transform.setElement(1, 3, position.y);
		transform.setElement(2, 3, position.z);
		return transform;
	}

	/** The frame file as a URL (the form the page views link it by), null if it cannot be one. */
	public java.net.URL getUrl() {
		try {
			return path.toAbsolutePath().toUri().toURL();
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}

	/** The frame file. */
	public Path getSource() {
		return path;
	}

	/** The panorama of this frame, or null if its images cannot be read. */
	public Panorama loadPanorama() {
		String texture = properties.getProperty("texture");
		String geometry = properties.getProperty("geometry");
		if (texture == null) {
			return null;
		}
		try {
			BufferedImage textureImage = ImageUtil.readImage(imageFolder.resolve(texture).toFile());
			// an imported image's frame has none: then the panorama has geometry everywhere
			BufferedImage geometryImage = geometry == null ? null : ImageUtil.readImage(imageFolder.resolve(geometry).toFile());
			int resolution = Integer.parseInt(properties.getProperty("resolution", String.valueOf(textureImage.getWidth())).trim());
			return new Panorama(textureImage, geometryImage, resolution);
		} catch (RuntimeException e) {
			Log.logger.error("Panorama not read: " + path + ": " + e.getMessage());
			return null;
		}
	}

	/** The orientation of the panorama in the world. */
	public Matrix3 getRotation() {
		Matrix3 rotation = new Matrix3();
		rotation.setIdentity();
		String text = properties.getProperty("rotation");
		if (text != null) {
			String[] values = text.trim().split("\\s+");
			for (int i = 0; i < 16 && i < values.length; i++) {
				rotation.setElement(i / 4, i % 4, Double.parseDouble(values[i]));
			}
		}
		return rotation;
	}

	/** The place of the panorama. */
	public Point32 getPosition() {
		String[] values = properties.getProperty("position", "0 0 0").trim().split("\\s+");
		return new Point32(Double.parseDouble(values[0]), Double.parseDouble(values[1]), Double.parseDouble(values[2]));
	}

	/** Whether the frame was taken within {@code radius} metres of the scene object's origin. */
	public boolean isWithin(Constraint2 target, float radius) {
		if (target == null) {
			return false;
		}
		gfx.Point33 origin = target.getOrigin();
		Point32 position = getPosition();
		double dx = origin.x - position.x, dy = origin.y - position.y, dz = origin.z - position.z;
		return dx * dx + dy * dy + dz * dz <= (double) radius * radius;
	}

	public double getYaw() {
		return Double.parseDouble(properties.getProperty("yaw", "0").trim());
	}

	public double getPitch() {
		return Double.parseDouble(properties.getProperty("pitch", "0").trim());
	}

	/** The heading of the frame (its yaw) in radians, within [-PI, PI]. */
	public double getAngle() {
		return Math.atan2(Math.sin(getYaw()), Math.cos(getYaw()));
	}

	/** The frame that owns this one: a frame loads on its own, so it is its own owner. */
	public FrameLoader getOwner() {
		return this;
	}

	/** The name of the frame: its file name. */
	public String getName() {
		return path.getFileName().toString();
	}

	/** The title of the frame shown to the user: its "title" property, else its name. */
	public String getTitle() {
		return properties.getProperty("title", getName()).trim();
	}

	/** The frame's position (same as {@link #getPosition()}). */
	public Point32 getPoint() {
		return getPosition();
	}

	/** Whether the frame is pinned (key {@code pinned} = true): its place was fixed by hand. */
	public boolean isPinned() {
		return Boolean.parseBoolean(properties.getProperty("pinned", "false").trim());
	}

	/** The point by which frames are ranked by distance: the frame's position. */
	public Point32 getDistanceKey() {
		return getPosition();
	}

	/** The viewing direction of the frame (yaw and pitch) as a unit vector. */
	public gfx.Vector3 getDirection() {
		double yaw = getYaw();
		double pitch = getPitch();
		return new gfx.Vector3(Math.cos(pitch) * Math.cos(yaw), Math.cos(pitch) * Math.sin(yaw), Math.sin(pitch));
	}

	/** The project the frame belongs to: the open project. */
	public Callback getCallback() {
		return AppContext.getInstance().getCallback();
	}

	private Panorama panorama;
	private final java.util.List<app.cache.ImageHolder<BufferedImage>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** The panorama of this frame, read once and kept; null if its images cannot be read. */
	public synchronized Panorama getPanorama() {
		if (panorama == null) {
			panorama = loadPanorama();
		}
		return panorama;
	}

	/** Registers a user of the frame's images (they are kept while it is registered). */
	public void addListener(app.cache.ImageHolder<BufferedImage> listener) {
		listeners.add(listener);
	}

	public void removeListener(app.cache.ImageHolder<BufferedImage> listener) {
		listeners.remove(listener);
	}

	/** Whether the frame file names an image for the mode (key {@code geometry} for GEOMETRY, else {@code texture}). */
	public boolean supportsMode(ViewMode3 mode) {
		return !properties.getProperty(mode == ViewMode3.GEOMETRY ? "geometry" : "texture", "").trim().isEmpty();
	}

	/** Whether the image of the mode is named and its file is there. */
	public boolean canDisplay(ViewMode3 mode) {
		if (!supportsMode(mode))
			return false;
		String name = properties.getProperty(mode == ViewMode3.GEOMETRY ? "geometry" : "texture").trim();
		return java.nio.file.Files.exists(imageFolder.resolve(name));
	}

	/** The kind of frame (key {@code kind}, default {@code panorama}), which sets its tile size. */
	public String getKind() {
		return properties.getProperty("kind", "panorama").trim();
	}

	/** The bytes the images of {@code channels} take when loaded (4 a pixel); 0 without a panorama. */
	public long getMemorySize(ImageChannel[] channels) {
		Panorama images = getPanorama();
		long size = 0;
		if (images != null) {
			for (ImageChannel channel : channels) {
				app.cache.Cache cache = images.getCache(channel);
				size += 4L * cache.getImageWidth() * cache.getImageHeight();
			}
		}
		return size;
	}

	/** How the files of a frame are named. */
	public static final Naming NAMING = new Naming();

	/** The names of a frame's files. */
	public static class Naming {
		/** The frame file of {@code name} ({@code preview}: its preview image instead). */
		public String fileName(String name, boolean preview) {
			return preview ? Panorama.buildFileName(ViewMode3.PREVIEW, name, true) + ImageFormat.JPG.extension() : name + ".properties";
		}
	}

	private boolean dirty;

	/** The number of the frame in its import (key {@code index}; 0 if not set). */
	public int getIndex() {
		return Integer.parseInt(properties.getProperty("index", "0").trim());
	}

	/** Where the frame's images go: its image folder. */
	public ImageSink getSink() {
		return new ImageSink(imageFolder);
	}

	/** The image the frame was made from (key {@code source}, else its colour image), in the image folder. */
	public Path getSourcePath() {
		return imageFolder.resolve(properties.getProperty("source", properties.getProperty("texture", "")));
	}

	/** The frame file. */
	public Path getFilePath() {
		return path;
	}

	/** One line on the frame: its name and place. */
	public static String describe(FrameLoader frame) {
		Point32 p = frame.getPosition();
		return frame.getName() + " (" + p.x + ", " + p.y + ", " + p.z + ")";
	}

	/** The place of the frame (see {@link #getPosition()}). */
	public geometry.Geometry2 getOrigin() {
		return new geometry.Geometry2(getPosition());
	}

	public void setRenderMode(RenderMode mode) {
		set("renderMode", mode.name());
	}

	/** Sets the orientation of the panorama (written as {@code rotation}, 16 numbers row by row). */
	public void setRotation(Matrix3 rotation) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			text.append(i == 0 ? "" : " ").append(rotation.getElement(i / 4, i % 4));
		}
		set("rotation", text.toString());
	}

	/** Whether the panorama is split into tiles. */
	public void setSplit(boolean split) {
		set("split", String.valueOf(split));
	}

	public void setQuality(int quality) {
		set("quality", String.valueOf(quality));
	}

	public void setLayers(int layers) {
		set("layers", String.valueOf(layers));
	}

	public void setAlpha(int alpha) {
		set("alpha", String.valueOf(alpha));
	}

	public void setNote(String note) {
		set("note", note);
	}

	public void setLabel(Desktop2 label) {
		set("label", String.valueOf(label));
	}

	public void setTimestamp(java.util.Date timestamp) {
		set("timestamp", String.valueOf(timestamp.getTime()));
	}

	/** The name of the image the frame was made from, without its extension. */
	public void setBaseName(String baseName) {
		set("baseName", baseName);
	}

	/** The keys and values of the frame file. */
	public Properties getProperties() {
		return properties;
	}

	/** Marks the frame as changed since it was written (or not). */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	private void set(String key, String value) {
		properties.setProperty(key, value == null ? "" : value);
		dirty = true;
	}

	/** An optional property of the frame file, null if it has none. */
	public String getProperty(PropertyKey key) {
		return properties.getProperty(key.getKey());
	}

	/** The page (scan station) of the frame: named after the frame file's folder. */
	public PageNode getPageNode() {
		Path folder = path.toAbsolutePath().getParent();
		return new PageNode(null, folder == null || folder.getFileName() == null ? "" : folder.getFileName().toString(), new ScanPage());
	}
}
