package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.cache.Cache;
import app.cache.ImageBuffer;
import app.cache.ImageWrapper;
import app.cache.LoadMode;
import app.cache.ResourceCache;

/**
 * The results of a projection export: the images of its channels (the projected colour image, COLOR_IMAGE), its
 * buffers (the distance image, MESH), and the files they are stored in below the cache folder
 * ({@code <cache folder>/projections}).
 */
public class ExportScene {

	/** The file names of the stored results. */
	public static final String IMAGE_FILE = "projection.png", NEXT_BAND_FILE = "projection_detail.png",
			MESH_FILE = "mesh.png", LUMINANCE_FILE = "mesh_luminance.png", COLOR_FILE = "mesh_color.png";

	private Path cacheDir = Paths.get(System.getProperty("user.dir"));
	private final Map<ImageChannel, Cache> channels = new EnumMap<>(ImageChannel.class);
	private final Map<ImageChannel, ImageBuffer> buffers = new EnumMap<>(ImageChannel.class);

	/** The folder the results are stored below (default: the working folder). */
	public Path getCacheDir() {
		return cacheDir;
	}

	public void setCacheDir(Path cacheDir) {
		this.cacheDir = cacheDir;
	}

	/** The file of the projected image. */
	public Path getOutputFile() {
		return cacheDir.resolve(ProjectionExporter.outputDir).resolve(IMAGE_FILE);
	}

	/** The image of {@code channel} (an empty cache when there is none). */
	public synchronized Cache getChannel(ImageChannel channel) {
		Cache cache = channels.get(channel);
		return cache == null ? Cache.empty() : cache;
	}

	/** Holds {@code image} as the image of {@code channel}. */
	public synchronized void setChannel(ImageChannel channel, BufferedImage image) {
		channels.put(channel, ResourceCache.registry.get(ImageWrapper.wrap(image)));
	}

	/** The buffer of {@code channel}, null when there is none. */
	public synchronized ImageBuffer getBuffer(ImageChannel channel) {
		return buffers.get(channel);
	}

	public synchronized void setBuffer(ImageChannel channel, ImageBuffer buffer) {
		buffers.put(channel, buffer);
	}

	/**
	 * The cached file of a stored result: PRELOAD_IMAGE the projected image, PRELOAD_MESH the distance image; it is
	 * also the scene's image of that channel.
	 */
	public synchronized Cache getCache(ImageChannel channel, LoadMode mode) {
		return channels.computeIfAbsent(channel, c -> ResourceCache.registry
				.load(getOutputFile().resolveSibling(c == ImageChannel.PRELOAD_MESH ? MESH_FILE : IMAGE_FILE)));
	}

	/**
	 * Stores the results as PNG files beside {@link #getOutputFile()}: the distance image, its luminance and its
	 * colours, the detail band and the projected image (main band).
	 */
	public void storeResults(ImageBuffer mesh, ImageBuffer luminance, ImageBuffer colors, BufferedImage nextBand,
			BufferedImage mainBand) {
		Path folder = getOutputFile().getParent();
		try {
			Files.createDirectories(folder);
			ImageIO.write(mesh.toImage(), "png", folder.resolve(MESH_FILE).toFile());
			ImageIO.write(luminance.toImage(), "png", folder.resolve(LUMINANCE_FILE).toFile());
			ImageIO.write(colors.toImage(), "png", folder.resolve(COLOR_FILE).toFile());
			ImageIO.write(nextBand, "png", folder.resolve(NEXT_BAND_FILE).toFile());
			ImageIO.write(mainBand, "png", getOutputFile().toFile());
		} catch (IOException e) {
			Log.logger.error("Projection results not written to " + folder + ": " + e.getMessage());
		}
	}

	/** Drops the images read from files, so that they are read again. */
	public synchronized void refresh() {
		for (Cache cache : channels.values())
			cache.refresh();
	}

	/** Drops the images and buffers held in memory (the stored files stay). */
	public synchronized void clearCache() {
		channels.clear();
		buffers.clear();
	}

	/** Forgets every image and buffer before the stored results are read again. */
	public synchronized void reset() {
		clearCache();
	}
}
