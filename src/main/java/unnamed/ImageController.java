package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import app.cache.ImageSize;
import gfx.Matrix3;
import imaging.FileFormat;

/**
 * The work behind the image import dialog: where the image of a map goes (its folder and name), its type and
 * resolution, its placement, and the import itself: the image is written into the map's image folder with a frame
 * file beside it ({@link FrameLoader}'s keys), or an image already there is converted to another resolution.
 */
public class ImageController {

	/** The frame file of an imported image: its base name with this extension. */
	static final String FRAME_EXTENSION = ".frame";

	private final Matrix3 position;
	private Matrix3 transform;
	private ImageType type;
	private final String mapId;
	private final boolean existing;
	private FileFormat format = FileFormat._2K;
	private String name;
	private boolean autoProcess;
	private String notes = "";
	private String outputPath = "";
	private ClRenderer renderer;
	private volatile ExportResult result = ExportResult.UNKNOWN;
	private final AtomicInteger runningTasks = new AtomicInteger();

	private ImageController(Matrix3 position, Matrix3 transform, ImageType type, String mapId, boolean existing) {
		this.position = position;
		this.transform = transform;
		this.type = type;
		this.mapId = mapId == null ? "" : mapId;
		this.existing = existing;
	}

	/**
	 * The import of an image of the map {@code mapId} placed at {@code position} (the profile's or the workspace's),
	 * with the image transform; {@code existing}: the map's image is already there and is converted.
	 */
	public static ImageController create(Matrix3 position, Matrix3 transform, ImageType type, String mapId, boolean existing) {
		return new ImageController(position, transform, type, mapId, existing);
	}

	/** Whether the image is an equirectangular panorama (twice as wide as high). */
	public static boolean isValidSize(BufferedImage image) {
		return image != null && image.getHeight() > 0 && image.getWidth() == 2 * image.getHeight();
	}

	/** The pages (profiles) of the open project, depth first. */
	static List<PageNode> pagesOfProject() {
		List<PageNode> pages = new ArrayList<>();
		Callback callback = AppContext.getInstance().getCallback();
		if (callback != null && callback.getModel() != null) {
			collect(callback.getModel().getRoot(), pages);
		}
		return pages;
	}

	private static void collect(PageNode page, List<PageNode> pages) {
		if (page == null) {
			return;
		}
		pages.add(page);
		for (Object child : page.getChildren()) {
			if (child instanceof PageNode) {
				collect((PageNode) child, pages);
			}
		}
	}

	public boolean isExisting() {
		return existing;
	}

	/** The folder of the map's images: images/&lt;map id&gt; in the project's folder. */
	public Path getDirectory() {
		return Paths.get(AppContext.getInstance().getWorkingDirectory(), "images", mapId);
	}

	/** The name of the image: the one given, else the type and the first free number. */
	public String getBaseName() {
		if (name != null && !name.isEmpty()) {
			return name;
		}
		String prefix = type.name().toLowerCase();
		int n = 1;
		while (Files.exists(getDirectory().resolve(prefix + n + ClRenderer.imageFormat.getExtension()))) {
			n++;
		}
		return prefix + n;
	}

	public FileFormat getFormat() {
		return format;
	}

	public void setFormat(FileFormat format) {
		this.format = format;
	}

	/** The folders of the profiles (pages) the image can be put on. */
	public List<Path> getPaths() {
		List<Path> paths = new ArrayList<>();
		for (PageNode page : getProfiles()) {
			String path = page.getPath(false);
			paths.add(Paths.get(path == null ? page.getName() : path));
		}
		return paths;
	}

	public List<PageNode> getProfiles() {
		return pagesOfProject();
	}

	/** The renderer of the last conversion, null before one. */
	public ClRenderer getRenderer() {
		return renderer;
	}

	public ExportResult getResult() {
		return result;
	}

	public int getRunningTasks() {
		return runningTasks.get();
	}

	public ImageType getType() {
		return type;
	}

	public void setType(ImageType type) {
		this.type = type;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = transform;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAutoProcess(boolean autoProcess) {
		this.autoProcess = autoProcess;
	}

	public ImageController setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public ImageController setOutputPath(String outputPath) {
		this.outputPath = outputPath;
		return this;
	}

	/** Whether the name is free in the map's folder (an existing image keeps its name). */
	public boolean checkName(boolean pointOnly, String baseName) {
		return existing || !Files.exists(getDirectory().resolve(baseName + ClRenderer.imageFormat.getExtension()));
	}

	/** Converts the map's image to the chosen resolution (OpenCL); nothing to do for a new image. */
	public CompletableFuture<Void> convert() {
		if (!existing) {
			return CompletableFuture.completedFuture(null);
		}
		runningTasks.incrementAndGet();
		return CompletableFuture.runAsync(() -> {
			try {
				Path file = getDirectory().resolve(getBaseName() + ClRenderer.imageFormat.getExtension());
				BufferedImage image = ImageIO.read(file.toFile());
				Matrix3 camera = transform != null ? transform : MatrixUtils.identity();
				ClRenderer cl = new ClRenderer(position, new Panorama(image, null, image.getWidth()));
				result = cl.render(camera, new ImageSize(2 * format.getHeight(), format.getHeight()),
						ReporterFactory.create(getBaseName()));
				renderer = cl;
			} catch (IOException | RuntimeException e) {
				Log.logger.error("Conversion failed: " + e.getMessage());
			} finally {
				runningTasks.decrementAndGet();
			}
		});
	}

	/**
	 * Imports the image: writes it into the map's folder under the base name, with its frame file (texture, title,
	 * position, yaw, profile, notes and output path); null when there is nothing to import.
	 */
	public CompletableFuture<Void> importImage(BufferedImage image, File source, PageNode profile, boolean perform,
			ErrorReporter reporter) {
		if (!perform || image == null) {
			return null;
		}
		runningTasks.incrementAndGet();
		String baseName = getBaseName();
		return CompletableFuture.runAsync(() -> {
			try {
				Files.createDirectories(getDirectory());
				String imageName = baseName + ClRenderer.imageFormat.getExtension();
				ImageIO.write(image, ClRenderer.imageFormat.name().toLowerCase(), getDirectory().resolve(imageName).toFile());
				Properties frame = new Properties();
				frame.setProperty("texture", imageName);
				frame.setProperty("title", baseName);
				frame.setProperty("kind", type.name().toLowerCase());
				Matrix3 m = transform != null ? transform : MatrixUtils.identity();
				frame.setProperty("position", m.getElement(0, 3) + " " + m.getElement(1, 3) + " " + m.getElement(2, 3));
				frame.setProperty("yaw", String.valueOf(Math.atan2(m.getElement(1, 0), m.getElement(0, 0))));
				if (source != null) {
					frame.setProperty("source", source.getAbsolutePath());
				}
				if (profile != null && profile.getName() != null) {
					frame.setProperty("profile", profile.getName());
				}
				frame.setProperty("notes", notes);
				frame.setProperty("output", outputPath);
				frame.setProperty("autoProcess", String.valueOf(autoProcess));
				try (Writer writer = Files.newBufferedWriter(getDirectory().resolve(baseName + FRAME_EXTENSION))) {
					frame.store(writer, null);
				}
				if (profile != null) { // the image onto the page: its snapshot edited, then stored into it
					CachedPage page = new CachedPage(profile);
					page.setAttribute(PageAttribute.IMAGE_PATH, getDirectory().resolve(imageName), false);
					javax.swing.SwingUtilities.invokeLater(page::storeState);
				}
				if (type == ImageType.PANO || type == ImageType.UHD) { // a panorama: cut into its tiles beside it
					Task split = new Task(null, null, java.util.Map.of());
					CapacityInfo stages = new CapacityInfo(0f, 100f); // its stages and tiles told to the reporter
					stages.getTracker().setListener((percent, message) -> reporter.accept(percent, message.toString()));
					split.setProgressModel(new ProgressModel(stages, null));
					new ImageSplitter(0, baseName, new ImageSink(getDirectory()), getDirectory().resolve(imageName).toFile(),
							getDirectory()).splitImage(split);
				}
				result = ExportResult.SUCCESS;
				reporter.accept(100f, imageName);
			} catch (IOException | RuntimeException e) {
				reporter.fail(e.getMessage());
			} finally {
				runningTasks.decrementAndGet();
			}
		});
	}
}
