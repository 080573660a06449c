package unnamed;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLMemory;

import app.cache.ImageBuffer;
import app.cache.ImageSize;
import app.oblevo.ClBufferView;
import app.oblevo.ClConstants;
import app.oblevo.ClContext;
import app.oblevo.ClKernel;
import gfx.Matrix3;

/**
 * Base of the renderers that make an image of a panorama seen from a camera with OpenCL: the camera, the image
 * made and its pixels, the OpenCL context with the kernel source {@link #KERNEL_SOURCE} and the buffers of a run.
 */
public abstract class BaseRenderer {

	/** The OpenCL source of the render kernels (beside app.oblevo.ClContext). */
	public static final String KERNEL_SOURCE = "ray_trace.cl";

	/** The kernel a run executes (see {@link #runKernel}). */
	public static final String KERNEL = "ray_trace";

	private final Panorama panorama;
	private Matrix3 camera;
	private BufferedImage image;
	private ImageBuffer imageData;
	private ClContext cl;

	/** The result of the last render. */
	protected ExportResult status = ExportResult.UNKNOWN;

	/** The pixels of the image being made, as the host holds them (one int a pixel). */
	protected IntBuffer screenBuffer;

	/** The device buffer the kernel writes the pixels to (see {@link ClKernel#putArg}). */
	protected ClBufferView<?> pixelBuffer;

	/** The parameters of the rays (the field of view) on the device. */
	protected ClBufferView<?> raysBuffer;

	private ClBufferView<?> cameraBuffer;

	protected BaseRenderer(Panorama panorama) {
		this.panorama = panorama;
	}

	/** Sets up the image to make, of {@code size} (null: {@link ImageSize#defaultDim}). */
	public abstract void initImage(ImageSize size);

	/** Makes the image of the panorama seen from {@code camera}; progress and messages go to {@code progress}. */
	public abstract ExportResult render(Matrix3 camera, ImageSize size, ErrorReporter progress);

	/** The panorama rendered. */
	public Panorama getDocument() {
		return panorama;
	}

	public void setCamera(Matrix3 camera) {
		this.camera = camera;
	}

	public Matrix3 getCamera() {
		return camera;
	}

	/** The camera of the rendering (the image's transform). */
	public Matrix3 getTransform() {
		return getCamera();
	}

	/** Whether the last rendering succeeded. */
	public boolean isConverted() {
		return status == ExportResult.SUCCESS;
	}

	/** The rendered image as the panorama's display channel (empty before a rendering). */
	public java.util.Map<ImageChannel, Panorama.Channel> getImageSet() {
		java.util.Map<ImageChannel, Panorama.Channel> set = new java.util.EnumMap<>(ImageChannel.class);
		if (getImage() != null)
			set.put(ImageChannel.DISPLAY, new Panorama.Channel(getImage()));
		return set;
	}

	/** Takes {@code camera} for the next run: SUCCESS, or PROJECTION if it cannot be used (not invertible). */
	protected ExportResult initCamera(Matrix3 camera) {
		if (camera == null || Math.abs(camera.determinant()) < 1e-12) {
			return ExportResult.PROJECTION;
		}
		setCamera(camera);
		return ExportResult.SUCCESS;
	}

	/** The horizontal angle the image shows: the whole round. */
	public double getFieldOfView() {
		return 2 * Math.PI;
	}

	public BufferedImage getImage() {
		return image;
	}

	protected void setImage(BufferedImage image) {
		this.image = image;
		this.screenBuffer = IntBuffer.allocate(image.getWidth() * image.getHeight());
	}

	protected void setImageData(ImageBuffer imageData) {
		this.imageData = imageData;
	}

	/** The size of the image being made. */
	public Dimension getImageSize() {
		return new Dimension(image.getWidth(), image.getHeight());
	}

	/**
	 * The OpenCL context, made on first use with the render kernels built, and a pixel buffer for the image.
	 * Not available if there is no OpenCL device or the kernels do not build.
	 */
	protected ClContext getCl() {
		if (cl == null) {
			cl = ClContext.create();
			if (cl.isAvailable()) {
				cl.addSource(KERNEL_SOURCE);
				cl.createProgram(KERNEL);
			}
		}
		if (pixelBuffer == null && image != null && cl.isAvailable()) {
			pixelBuffer = cl.createBuffer(image.getWidth() * image.getHeight(), ClConstants.CL_INT, 1, CLMemory.Mem.WRITE_ONLY);
		}
		return cl;
	}

	/** The queue of the context ({@code profiling}: a queue of its own that times its commands). */
	protected CLCommandQueue createQueue(boolean profiling) {
		CLCommandQueue queue = getCl().getQueue();
		return profiling ? queue.getDevice().createCommandQueue(CLCommandQueue.Mode.PROFILING_MODE) : queue;
	}

	/**
	 * Runs the kernel {@link #KERNEL} over the pixels of the image with the rays of {@code entry} and the camera;
	 * its arguments 0 and 1 (pixels, count) are set by the caller. The pixels are read back into
	 * {@link #screenBuffer}.
	 *
	 * @param rays the number of rays (for the log)
	 */
	protected ExportResult runKernel(ItemEntry2 entry, ErrorReporter progress, long rays) {
		ClContext context = getCl();
		ClKernel kernel = context.getKernel(KERNEL);
		if (kernel == null) {
			return ExportResult.OCL_NOT_READY;
		}
		Dimension size = getImageSize();
		int count = size.width * size.height;
		((FloatBuffer) raysBuffer.getBuffer()).put(0, (float) entry.getRays().getFieldOfView());
		context.writeBuffer(raysBuffer, true);
		cameraBuffer = context.createClBuffer(16, ClConstants.CL_FLOAT, 1, CLMemory.Mem.READ_ONLY);
		FloatBuffer cameraValues = (FloatBuffer) cameraBuffer.getBuffer();
		for (int i = 0; i < 16; i++) {
			cameraValues.put(i, (float) camera.getElement(i / 4, i % 4));
		}
		context.writeBuffer(cameraBuffer, true);
		kernel.setBufferArg(2, raysBuffer).setBufferArg(3, cameraBuffer).setIntArg(4, size.width)
				.setIntArg(5, size.height).setIntArg(6, panorama.getResolution()).setIntArg(7, panorama.getResolution() / 2);
		progress.accept(0f, null);
		int groupSize = entry.getGroupSize() > 0 ? entry.getGroupSize() : context.getWorkGroupSize();
		int global = context.getAlignedSize(groupSize, count);
		entry.getQueue().put1DRangeKernel(kernel.getKernel(), 0, global, groupSize);
		entry.getQueue().finish();
		progress.accept(100f, null);
		Log.logger.debug(rays + " rays traced");
		return ExportResult.SUCCESS;
	}

	/**
	 * Reads the traced pixels back and colours the image from {@code layer}: each pixel holds the index of the
	 * panorama pixel its ray met; {@code matrix} scales the layer's pixels to the panorama's.
	 */
	protected ExportResult exportImage(BufferedImage layer, Matrix3 matrix, ErrorReporter progress) {
		ClBufferView<?> screen = lastScreenBuffer();
		if (screen == null || layer == null) {
			return ExportResult.UNPREPARED;
		}
		getCl().readBuffer(screen, true);
		IntBuffer traced = (IntBuffer) screen.getBuffer();
		double scale = matrix.getScale();
		int panoWidth = panorama.getResolution();
		int width = image.getWidth();
		for (int i = 0; i < width * image.getHeight(); i++) {
			int index = traced.get(i);
			screenBuffer.put(i, index);
			int x = Math.min(layer.getWidth() - 1, (int) ((index % panoWidth) / scale));
			int y = Math.min(layer.getHeight() - 1, (int) ((index / panoWidth) / scale));
			image.setRGB(i % width, i / width, layer.getRGB(x, y));
		}
		return ExportResult.SUCCESS;
	}

	/** The screen buffer made for this run: the last one given out (see {@link ClContext#createBuffer(IntBuffer, int)}). */
	private ClBufferView<?> lastScreenBuffer() {
		return getCl().getBuffer(getCl().getHandleCount() - 1);
	}

	/** Frees the device buffers of the run. */
	protected void releaseBuffers() {
		if (cl == null) {
			return;
		}
		for (int handle = 0; handle < cl.getHandleCount(); handle++) {
			cl.free(cl.getBuffer(handle));
		}
		cl.free(raysBuffer);
		cl.free(cameraBuffer);
		cl.free(pixelBuffer);
		raysBuffer = null;
		cameraBuffer = null;
		pixelBuffer = null;
	}
}
