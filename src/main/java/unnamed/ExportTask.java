package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import com.jogamp.opencl.CLException;
import com.jogamp.opencl.CLMemory;

import app.cache.Cache;
import app.cache.ImageBuffer;
import app.cache.ImageHolder;
import app.oblevo.ClBufferView;
import app.oblevo.ClConstants;
import app.oblevo.ClContext;
import app.oblevo.ClKernel;
import geometry.Geometry2;
import gfx.Matrix3;
import gfx.Point33;

/**
 * Base of the exports that project the entities of a scene into the equirectangular image of a {@link Panorama}
 * with OpenCL (kernel {@link #KERNEL_SOURCE}): the viewer ({@link #agent()}), what to export
 * ({@link #settings()}), the results ({@link #scene()}), the items of a run and the device buffers: the source
 * {@link #buffer} (one float a pixel: where the panorama holds data, see {@link #checkSource}) and the distances of
 * the nearest points.
 */
public abstract class ExportTask {

	/** The OpenCL source of the projection (beside app.oblevo.ClContext). */
	public static final String KERNEL_SOURCE = "projection.cl";

	/** The kernel of a projection run. */
	public static final String KERNEL = "project_points";

	/** The distance one grey level of the distance image (MESH) stands for, in metres. */
	public static final double MESH_STEP = 0.1;

	/** The exporters attached to the running program (from {@link #onAttach()} until {@link #onStop()}). */
	private static final Set<ExportTask> exporters = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

	private final Panorama panorama;
	private final ExportScene scene = new ExportScene();
	private final Agent agent = new Agent();
	private ExportSettings settings = new ExportSettings(PatchMode.DEMO_PATCH, 0f, new ArrayList<>());
	private final Buffers buffers = new Buffers();
	private ClContext cl;
	private ClBufferView<?> depth;
	private ImageHolder<BufferedImage> input;
	private boolean busy;
	private int progress;
	private long stageStart;

	/** The items of the run (see {@link #collectItems()}). */
	protected List<ItemEntry2> items = new ArrayList<>();

	/** The result of the last export. */
	protected ExportResult lastResult = ExportResult.UNKNOWN;

	/** The source buffer: for each pixel of the image, the panorama's data there (0: none). */
	protected ClBufferView<FloatBuffer> buffer;

	protected ExportTask(Panorama panorama) {
		this.panorama = panorama;
	}

	public Panorama getPanorama() {
		return panorama;
	}

	/** The results of the export. */
	public ExportScene scene() {
		return scene;
	}

	/** The viewer: the camera's pose and the entities' opacities. */
	public Agent agent() {
		return agent;
	}

	/** What the export does. */
	public ExportSettings settings() {
		return settings;
	}

	public void setSettings(ExportSettings settings) {
		this.settings = settings;
	}

	/** The device buffers of the export. */
	protected Buffers buffers() {
		return buffers;
	}

	/** The device buffers of an export. */
	protected class Buffers {

		/**
		 * Whether {@code view} is there on the device; {@code upload}: its host values are copied to the device
		 * first. False when it is missing or the device has no room for it.
		 */
		public boolean ensure(ClBufferView<?> view, boolean upload) {
			if (view == null || view.isReleased() || cl == null || !cl.isAvailable())
				return false;
			try {
				if (upload)
					cl.writeBuffer(view, true);
				return true;
			} catch (CLException e) {
				Log.logger.error("Buffer not on the device: " + e.getMessage());
				return false;
			}
		}
	}

	// ---------------------------------------------------------------------------------------------------

	/** Detaches the export from the program and frees its device buffers. */
	public void onStop() {
		exporters.remove(this);
		if (cl != null)
			cl.shutdown();
		buffer = null;
		depth = null;
	}

	/** The export waits again for a run: its source mask is to be filled anew. */
	public void onAttach() {
		agent.setPending(true);
	}

	/** Attaches {@code exporter} to the running program. */
	protected static void registerExporter(ExportTask exporter) {
		exporters.add(exporter);
	}

	protected void setBusy(boolean busy) {
		this.busy = busy;
	}

	protected void setProgress(int progress) {
		this.progress = progress;
	}

	/** Makes the source image of the export; false if it cannot be made. */
	protected abstract boolean createDefaultSource();

	/** Collects the items of the run into {@link #items}. */
	public abstract void collectItems();

	/** {@code input} is told when the exported image is there. */
	public void setInput(ImageHolder<BufferedImage> input) {
		this.input = input;
	}

	/** The size of the exported image: the panorama's full width and half of it. */
	public Dimension getSize() {
		return new Dimension(panorama.getResolution(), panorama.getResolution() / 2);
	}

	/** The angle one pixel of the exported image spans, in radians. */
	public double getFov() {
		return 2 * Math.PI / getSize().width;
	}

	// OpenCL ---------------------------------------------------------------------------------------------------

	/** The OpenCL context with the projection kernel built, made on first use. */
	private ClContext getCl() {
		if (cl == null) {
			cl = ClContext.create();
			if (cl.isAvailable()) {
				cl.addSource(KERNEL_SOURCE);
				cl.createProgram(KERNEL);
			}
		}
		return cl;
	}

	/** Whether the projection kernel is built. */
	public boolean isLoaded() {
		return cl != null && cl.getProgram() != null;
	}

	/** SUCCESS, or what keeps the export from running: no colour image (UNPREPARED), no OpenCL (OCL_NOT_READY). */
	protected ExportResult checkPreconditions() {
		if (panorama.getLayer(ImageChannel.COLOR) == null || panorama.getResolution() < 2)
			return ExportResult.UNPREPARED;
		return getCl().isAvailable() && getCl().getProgram() != null ? ExportResult.SUCCESS : ExportResult.OCL_NOT_READY;
	}

	/**
	 * Makes the source image and fills the source {@link #buffer} from the panorama's geometry image (its grey level
	 * a pixel, 1 everywhere without one); the distances of the nearest points start infinite.
	 */
	protected ExportResult checkSource(ErrorReporter reporter) {
		if (!createDefaultSource())
			return ExportResult.UNPREPARED;
		final Dimension size = getSize();
		final int count = size.width * size.height;
		try {
			buffer = (ClBufferView<FloatBuffer>) cl.createBuffer(count, ClConstants.CL_FLOAT, 1, CLMemory.Mem.READ_ONLY);
			depth = cl.createBuffer(count, ClConstants.CL_INT, 1, CLMemory.Mem.READ_WRITE);
		} catch (CLException e) {
			reporter.error("Buffers not made: " + e.getMessage());
			return ExportResult.DL_BUFFERS;
		}
		final BufferedImage geometry = panorama.getLayer(ImageChannel.GEOMETRY);
		final FloatBuffer values = buffer.getBuffer();
		for (int i = 0; i < count; i++) {
			float value = 1f;
			if (geometry != null) {
				int rgb = geometry.getRGB((int) ((long) (i % size.width) * geometry.getWidth() / size.width),
						(int) ((long) (i / size.width) * geometry.getHeight() / size.height));
				value = (0.299f * ((rgb >> 16) & 0xff) + 0.587f * ((rgb >> 8) & 0xff) + 0.114f * (rgb & 0xff)) / 255f;
			}
			values.put(i, value);
		}
		final IntBuffer distances = (IntBuffer) depth.getBuffer();
		for (int i = 0; i < count; i++)
			distances.put(i, Float.floatToIntBits(Float.POSITIVE_INFINITY));
		return buffers.ensure(depth, true) ? ExportResult.SUCCESS : ExportResult.DL_BUFFERS;
	}

	// Items ---------------------------------------------------------------------------------------------------

	/**
	 * The transforms the points of an item go through before they are projected: world to camera (the inverse of the
	 * viewer's pose); {@code onGround}: then down to the ground plane, the panorama's height offset below the camera.
	 */
	protected List<Matrix3> collectFor(boolean onGround) {
		final List<Matrix3> corrections = new ArrayList<>();
		final Matrix3 toCamera = new Matrix3();
		toCamera.setIdentity();
		if (agent.getTransform() != null) {
			toCamera.set(agent.getTransform());
			toCamera.invert();
		}
		corrections.add(toCamera);
		if (onGround) {
			final Matrix3 ground = new Matrix3();
			ground.setIdentity();
			ground.m11 = 0;
			ground.m13 = -panorama.getOffset();
			corrections.add(ground);
		}
		return corrections;
	}

	/** The item of {@code entity} seen from {@code source}: the places of its elements; null when it has none. */
	protected ItemSource toItem(Entity entity, Geometry2 source, double pixelAngle) {
		final List<Point33> points = new ArrayList<>();
		for (final Item2 element : entity.getItems())
			points.add(new Point33(element.getLocation()));
		return points.isEmpty() ? null : new ItemSource(entity, points, source, pixelAngle);
	}

	/**
	 * Projects the points of {@code entry} with OpenCL into the distances of the nearest points, then makes the
	 * scene's images from them: COLOR_IMAGE the panorama's colour at each pixel a point meets (transparent
	 * elsewhere), MESH the distance there (grey level: distance / {@link #MESH_STEP}, at most 255).
	 *
	 * @param rays the number of pixels the item is expected to cover (for the log)
	 */
	protected ExportResult runItem(ItemEntry2 entry, ErrorReporter progress, long rays) {
		final ClKernel kernel = getCl().getKernel(KERNEL);
		if (kernel == null || buffer == null || depth == null)
			return ExportResult.OCL_NOT_READY;
		final List<Point33> points = entry.getItem().getPoints();
		final int count = points.size();
		final ClBufferView<?> pointBuffer = cl.createBuffer(count * 3, ClConstants.CL_FLOAT, 1, CLMemory.Mem.READ_ONLY);
		try {
			final FloatBuffer coordinates = (FloatBuffer) pointBuffer.getBuffer();
			for (int i = 0; i < count; i++) {
				final Point33 p = new Point33(points.get(i));
				for (final Matrix3 correction : entry.getCorrections())
					correction.transform(p);
				coordinates.put(3 * i, p.x).put(3 * i + 1, p.y).put(3 * i + 2, p.z);
			}
			cl.writeBuffer(pointBuffer, true);
			final Dimension size = getSize();
			kernel.setBufferArg(0, pointBuffer).setIntArg(1, count).setBufferArg(2, buffer).setBufferArg(3, depth)
					.setIntArg(4, size.width).setIntArg(5, size.height);
			progress.accept(0f, null);
			final int group = cl.getWorkGroupSize();
			kernel.execute(0, cl.getAlignedSize(group, count), group);
			cl.finishQueue();
			cl.readBuffer(depth, true);
			progress.accept(100f, null);
		} finally {
			cl.free(pointBuffer);
		}
		Log.logger.debug(count + " points projected, about " + rays + " pixels expected");
		drawResults();
		return ExportResult.SUCCESS;
	}

	/** Makes the scene's COLOR_IMAGE and MESH from the distances of the nearest points. */
	private void drawResults() {
		final Dimension size = getSize();
		final BufferedImage texture = panorama.getLayer(ImageChannel.COLOR);
		final BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
		final BufferedImage mesh = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_ARGB);
		final IntBuffer distances = (IntBuffer) depth.getBuffer();
		for (int i = 0; i < size.width * size.height; i++) {
			final float distance = Float.intBitsToFloat(distances.get(i));
			if (Float.isInfinite(distance))
				continue;
			final int x = i % size.width, y = i / size.width;
			image.setRGB(x, y, 0xff000000 | texture.getRGB((int) ((long) x * texture.getWidth() / size.width),
					(int) ((long) y * texture.getHeight() / size.height)));
			final int level = (int) Math.min(255, Math.round(distance / MESH_STEP));
			mesh.setRGB(x, y, 0xff000000 | level << 16 | level << 8 | level);
		}
		scene.setChannel(ImageChannel.COLOR_IMAGE, image);
		scene.setBuffer(ImageChannel.MESH, ImageBuffer.of(mesh));
	}

	// Results ---------------------------------------------------------------------------------------------------

	/**
	 * SUCCESS when the projected image and the distance image have the export's size and a point was projected;
	 * SKIPPED when none was; UNPREPARED when a size differs.
	 */
	protected ExportResult validateBuffers(ImageBuffer mesh, BufferedImage image, ErrorReporter reporter) {
		final Dimension size = getSize();
		if (image.getWidth() != size.width || image.getHeight() != size.height || mesh.toImage().getWidth() != size.width
				|| mesh.toImage().getHeight() != size.height) {
			reporter.error("The projection is not of the size " + size.width + "x" + size.height);
			return ExportResult.UNPREPARED;
		}
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				if ((mesh.toImage().getRGB(x, y) >>> 24) != 0)
					return ExportResult.SUCCESS;
		reporter.warn("No point was projected");
		return ExportResult.SKIPPED;
	}

	/** Ends the run: frees the device buffers; on success the {@link #setInput input} is told of the image. */
	protected ExportResult finish(ExportResult result, ErrorReporter reporter) {
		if (cl != null)
			cl.shutdown();
		buffer = null;
		depth = null;
		setBusy(false);
		if (result == ExportResult.SUCCESS) {
			setProgress(100);
			if (input != null) {
				final Cache image = scene.getChannel(ImageChannel.COLOR_IMAGE);
				image.addListener(input);
				image.getImage();
			}
		}
		return result;
	}

	/** Starts timing a stage of the run. */
	protected void beginStage() {
		stageStart = System.currentTimeMillis();
	}

	/** Logs the time of the stage begun last. */
	protected void endStage() {
		Log.logger.debug("Stage took " + (System.currentTimeMillis() - stageStart) + " ms");
	}
}
