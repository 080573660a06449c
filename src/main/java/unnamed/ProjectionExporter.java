package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import app.cache.Cache;
import app.cache.ImageBuffer;
import app.cache.ImageHolder;
import app.cache.ImageWrapper;
import app.cache.LoadMode;
import app.cache.ResourceCache;

import geometry.AngleResult;
import geometry.Geometry2;
import gfx.Matrix3;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

/** Export task that projects the visible entities into an image and hands the results to the scene.
 *
 * @see Panorama */
public class ProjectionExporter extends ExportTask {

	private static final String[] lookupStrings;

	public static final Path outputDir;


	/** Source image wrapper; null when none is bound. */
	private @Nullable2() ImageWrapper imageSource;


	// Image source ---------------------------------------------------------------------------------------------------

	/** Returns the bound source image wrapper. */
	public ImageWrapper getImageSource() {
		return imageSource;
	}

	/** Unbinds the source image. */
	public void clearImageSource() {
		setImageSource((ImageWrapper) null);
	}

	/** Releases the cache of the current source image and binds the given one.
	 *
	 * @param imageSource the new source image, or null
	 */
	public void setImageSource(@Nullable2() ImageWrapper imageSource) {
		final Cache source = getSourceTexture();
		if (source != null) {
			source.remove(this);
			source.remove(scene());
			source.flush();
		}
		this.imageSource = imageSource;
	}

	/** Returns the registry cache of the source image, or null when none is bound. */
	public @Nullable2() Cache getSourceTexture() {
		return getImageSource() == null ? null : ResourceCache.registry.get(getImageSource());
	}

	// ---------------------------------------------------------------------------------------------------

	public ProjectionExporter(@NonNull() Panorama panorama) {
		super(panorama);
	}

	// ---------------------------------------------------------------------------------------------------

	@Override
	public void onStop() {
		setBusy(false);
		super.onStop();
	}

	/** @see ExportTask#onAttach() */
	@Override
	public void onAttach() {
		registerExporter(this);
		scene().refresh();
		super.onAttach();
	}

	/** Creates a grayscale source image no larger than the patch source limit. */
	@Override
	protected boolean createDefaultSource() {
		final Dimension size = new Dimension();
		final Dimension source = getSize();
		size.width = Math.min(source.width, PatchSource.LIMIT.getWidth());
		size.height = Math.min(source.height, PatchSource.LIMIT.getHeight());
		final BufferedImage imageSource = new BufferedImage(size.width, size.height, BufferedImage.TYPE_USHORT_GRAY);
		setImageSource(ResourceCache.registry.wrap(imageSource).build());
		return true;
	}

	// ---------------------------------------------------------------------------------------------------

	/** Runs the whole export and returns its result. */
	public ExportResult export(@NonNull() ErrorReporter reporter) {
		lastResult = ExportResult.UNKNOWN;
		Log.logger.debug(lookupStrings[2]);
		setProgress(0);
		final long startPanorama = System.currentTimeMillis();

		// the holder stays attached to the agent while the export runs
		final ImageHolder holder = ImageHolder.of(new Object());
		agent().attach(holder);
		final ExportResult result = prepare(reporter);
		if (result != ExportResult.SUCCESS || items.isEmpty()) {
			agent().detach(holder);
			return result;
		}
		final ExportResult filtered = processTiles(reporter);
		final ExportResult marker = runPhases(reporter, startPanorama, filtered);

		agent().detach(holder);
		lastResult = marker;
		return lastResult;
	}

	/** Phase 1: Validates settings, checks the preconditions, fills the mask and collects the visible entities. */
	private ExportResult prepare(@NonNull() ErrorReporter reporter) {
		ExportResult marker;
		onStop();

		// early settings validation
		if (!settings().isValid()) {
			reporter.accept(-1f, Messages.localize(lookupStrings[6]));
			return ExportResult.VOLUME_PARAMS;
		}

		{
			final String progress = Messages.localize(lookupStrings[11]);
			reporter.accept(1f, progress);
			reporter.report(progress);
			marker = checkPreconditions();
		}

		{
			final String progress = Messages.localize(lookupStrings[15]);
			reporter.accept(2f, progress);
			reporter.report(progress);
		}
		if (isLoaded() || marker != null) {
			if (marker == ExportResult.SUCCESS)
				marker = fillMask(reporter);
		}
		else {
			marker = ExportResult.OCL_NOT_READY;
		}
		if (marker != ExportResult.SUCCESS) {
			reporter.accept(20f, null);
			return marker;
		}

		collectItems();
		if (items.isEmpty()) {
			reporter.accept(101f, Messages.localize(lookupStrings[18]));
			return marker;
		}
		return marker;
	}

	/** Phase 2: Runs the projection for every collected item. */
	private ExportResult processTiles(@NonNull() ErrorReporter reporter) {
		ExportResult marker = ExportResult.SUCCESS;
		reporter.accept(10f, String.format(Messages.localize(lookupStrings[1]), 1, items.size()));
		int item = 0;
		final int planeLayers = items.size();
		for (final Iterator<ItemEntry2> iterator = items.iterator(); iterator.hasNext();) {
			final ItemEntry2 entry = iterator.next();
			final AngleResult expectedAngle = entry.getItem().getRange();
			if (expectedAngle == null) {
				reporter.error(new StringBuilder(lookupStrings[0]).append(entry.getItem()).toString());
				continue;
			}
			final double t = 2d * Math.atan(getFov() / 2d);
			long expectedArea = Math.max((long) (expectedAngle.x / t * expectedAngle.y / t), 100000L);
			if (settings().getMode() == PatchMode.DEMO_PATCH)
				expectedArea *= 2L;
			reporter.info(String.format(lookupStrings[19], item + 1));
			try {
				final float relativeOffset = 70f * item / planeLayers;
				final int currentItem = item;
				final ExportResult result = runItem(entry, reporter.subtask((current, message) -> {
					final Float linearProgress = current == null ? null : 10f + relativeOffset + 0.7f / planeLayers * current;
					final String translated = message == null ? null
							: String.format(Messages.localize(lookupStrings[20]), currentItem + 1, planeLayers, message);
					reporter.accept(linearProgress, translated);
					reporter.info(translated);
				}), expectedArea);
				if (result != ExportResult.SUCCESS)
					return result;
			} catch (final Exception ex) {
				reporter.error(new StringBuilder(lookupStrings[9]).append(Log.stackTrace(ex)).toString());
				marker = ExportResult.PROJECTION;
			}
			++item;
		}
		return marker;
	}

	/** Phase 3: Post-processes the projected image and buffer, finishes the export and releases the source image. */
	private ExportResult runPhases(@NonNull() ErrorReporter reporter, long startPanorama, ExportResult marker) {
		BufferedImage l = null;
		// fetch input resources from the scene
		ImageBuffer mesh = null;
		{
			if (marker == ExportResult.SUCCESS) {
				final String progress = Messages.localize(lookupStrings[17]);
				reporter.accept(82f, progress);
				l = scene().getChannel(ImageChannel.COLOR_IMAGE).toBufferedImage();
				mesh = scene().getBuffer(ImageChannel.MESH);
				if (l == null || mesh == null) {
					reporter.error(
							new StringBuilder(lookupStrings[10]).append(l).append(lookupStrings[22]).append(mesh).toString());
					marker = ExportResult.UNPREPARED;
				}
			}
		}

		{
			beginStage();
			if (marker == ExportResult.SUCCESS) {
				marker = validateBuffers(mesh, l, reporter);

				final String progress = Messages.localize(lookupStrings[21]);
				reporter.accept(88f, progress);
			}
			endStage();

			if (marker == ExportResult.SUCCESS) {
				marker = applyEffects(mesh, l, reporter);
			}
		}

		if (marker != ExportResult.SUCCESS) {
			reporter.accept(-1f, null);
			if (marker != ExportResult.SKIPPED)
				reporter.error(lookupStrings[16]);
			onStop();
		}
		marker = finish(marker, reporter);
		if (settings().isAborted() && marker == ExportResult.SUCCESS)
			marker = ExportResult.ABORT;

		// logs timing information
		{
			final long endPanorama = System.currentTimeMillis();
			Log.logger.debug(String.format(lookupStrings[12], (endPanorama - startPanorama) / 1_000f));
			if (marker == ExportResult.SUCCESS)
				reporter.accept(100f, Messages.localize(lookupStrings[7]));
		}

		if (marker == ExportResult.SUCCESS || marker == ExportResult.SKIPPED) {
			clearImageSource();
			scene().clearCache();
		}
		else {
			onAttach();
		}

		lastResult = marker;
		return lastResult;
	}

	/** Filters the image into both bands, converts the buffer and passes everything to the scene. */
	private ExportResult applyEffects(@NonNull() ImageBuffer mesh, @NonNull() BufferedImage l, @NonNull() ErrorReporter reporter) {
		final Panorama panorama = getPanorama();
		final ImageChannel selectedChannelA = panorama.selectChannel(ImageChannel.MAIN_BAND, ImageChannel.MAIN_BAND_ALTERNATE);
		final ImageChannel selectedChannelB = panorama.selectChannel(ImageChannel.NEXT_BAND, ImageChannel.NEXT_BAND_ALTERNATE);

		if (settings().isAborted())
			return ExportResult.ABORT;
		final BufferedImage mainBand = panorama.filter(l, selectedChannelA, 0);

		if (settings().isAborted())
			return ExportResult.ABORT;
		final BufferedImage nextBand = panorama.filter(l, selectedChannelB, 0);

		if (settings().isAborted())
			return ExportResult.ABORT;
		reporter.warn(lookupStrings[14]);
		final ImageBuffer meshLum = panorama.convert(mesh, ImageChannel.LUMINANCE);

		if (settings().isAborted())
			return ExportResult.ABORT;
		reporter.warn(lookupStrings[13]);
		final ImageBuffer meshColor = panorama.convert(meshLum, ImageChannel.COLOR);

		switch (settings().getMode()) {
			case DEMO_PATCH:
			case DEMO_HQ_FLATTEN:
				scene().storeResults(mesh, meshLum, meshColor, nextBand, mainBand);
				return ExportResult.SUCCESS;
			default:
				break;
		}
		reporter.error(new StringBuilder(lookupStrings[8]).append(settings().getMode()).toString());
		return ExportResult.SUCCESS;
	}

	// ---------------------------------------------------------------------------------------------------

	/** Returns whether at least one entity is visible at the current threshold. */
	public boolean hasVisibleItems() {
		final float opacity = settings().getThreshold();
		final Agent agent = agent();
		for (final Entity resource : settings().getEntities())
			if (agent.isVisible(resource, opacity))
				return true;
		return false;
	}

	/** Collects an entry for every visible entity that can be projected. */
	@Override
	public void collectItems() {
		items = new ArrayList<>();

		Geometry2 source = new Geometry2();
		final Matrix3 transform = agent().getTransform();
		if (transform != null) {
			transform.transform(source);
		}

		final float opacity = settings().getThreshold();

		final Agent agent = agent();

		final List projectionCorrection = collectFor(false);
		final List planeCorrection = collectFor(true);
		for (final Entity entity : settings().getEntities()) {
			if (!agent.isVisible(entity, opacity))
				continue;

			final ItemSource baseProjection = toItem(entity, source, getFov());
			if (baseProjection == null)
				continue;

			// item groups use the plane corrections and share a fixed order
			final boolean onEarth = entity instanceof ItemGroup;
			final List correctionTexture = onEarth ? planeCorrection : projectionCorrection;

			final ItemEntry2 result = new ItemEntry2(baseProjection, correctionTexture,
					onEarth ? -2 : agent.getOrder());
			this.items.add(result);
		}

		Log.logger
				.debug(new StringBuilder(String.valueOf(items.size())).append(lookupStrings[3]).append(agent()).toString());
	}

	/** Checks the source, ensures the buffers and marks every pixel of the source image whose buffer value is
	 * non-zero and finite.
	 *
	 * @param reporter receives the progress notifications
	 *
	 * @return the result of this step
	 */
	private ExportResult fillMask(@NonNull() ErrorReporter reporter) {
		final ExportResult result = checkSource(reporter);

		if (result != ExportResult.SUCCESS)
			return result;
		reporter.accept(10f, Messages.localize(lookupStrings[5]));

		if (!buffers().ensure(buffer, true))
			return ExportResult.DL_BUFFERS;
		if (getImageSource() == null)
			return ExportResult.UNPREPARED;
		final BufferedImage image = getSourceTexture().toBufferedImage();
		final Dimension patch = getSize();
		final float scaleX = (float) patch.width / image.getWidth();
		final float scaleY = (float) patch.height / image.getHeight();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				final int sourcePixel = (int) (scaleY * y) * patch.width + (int) (x * scaleX);
				final float magnitude = this.buffer.getData().get(sourcePixel);
				final boolean isBlocked = magnitude == 0f || Float.isInfinite(magnitude);
				image.setRGB(x, y, isBlocked ? 0 : 0xfde8);
			}
		}
		agent().setPending(false);
		return ExportResult.SUCCESS;
	}

	@Override
	public void setInput(ImageHolder<BufferedImage> img) {
		if (getImageSource() != null)
			clearImageSource();
		super.setInput(img);
	}

	public Path getOutputPath() {
		return scene().getOutputFile();
	}

	public boolean shouldSkip() {
		return false;
	}

	protected CompletableFuture<Boolean> preloadAsync() {
		final CompletableFuture<Boolean> future = new CompletableFuture<>();
		if (!scene().getCacheDir().toFile().exists()) {
			future.complete(true);
			return future;
		}
		scene().reset();

		final Cache image = scene().getCache(ImageChannel.PRELOAD_IMAGE, LoadMode.PRELOAD);
		final Cache mesh = scene().getCache(ImageChannel.PRELOAD_MESH, LoadMode.PRELOAD);
		final AtomicBoolean imgReady = new AtomicBoolean();
		final AtomicBoolean meshReady = new AtomicBoolean();

		image.load(this).getFuture().thenAccept(img -> {
			imgReady.set(true);
			if (meshReady.get()) {
				future.complete(img != null && mesh.isReady());
			}
		});

		mesh.load(this).getFuture().thenAccept(meshImage -> {
			meshReady.set(true);
			if (imgReady.get()) {
				future.complete(scene().getChannel(ImageChannel.PRELOAD_IMAGE).isReady() && meshImage != null);
			}
		});

		return future;
	}

	// Decodes the lookup strings from two encoded blocks, each with its own key.
	static {
		String[] lookupStringsL = new String[23];
		int lookupStringsI = 0;
		String lookupStringR = "\u0017Q\u001eK\u007f:)5_L\nc<2>[\u001eL~/fy\u0017<FNEc)r)LQ@t>(0QP\u0004e40<M\u0019\tLQ@t>(0QP\nt%,6LJ\nb)=+J[N\u0014yWJO|.|:QRFt>(<Z\u001eHh}\u000b)LQ@t>(0QPY\u0017<FNEc)r)LQ@t>(0QP\u0004b)=+J\u0019<FNEc)r)LQ@t>(0QP\u0004x3*8RWN\u0016<FNEc)r)LQ@t>(0QP\u0004u22<\u0019\u000cPM_a-3+J[N18$)QL^103=[\u0004\n\u000f\u001cFNEc)|?_WFt9fy\u001d\u0014WMYx3;yR_St/|6L\u001eGt.4c\u001eRKh8.d\u001b<FNEc)r)LQ@t>(0QP\u0004a/9)_LC\u007f:\u0014\t_PEc<18\u001eJE~6||\u0010\rL1.";
		int lookupStringL = lookupStringR.length();
		char lookupStringC = 22;
		int lookupStringK = -1;
		int lookupKey = 107;
		boolean secondBlock = false;
		while (true) {
			lookupStringK++;
			final char[] chars = lookupStringR.substring(lookupStringK, lookupStringK + lookupStringC).toCharArray();
			int lookupStringJ = 0;
			do {
				chars[lookupStringJ] ^= lookupKey ^ ((lookupStringJ % 7) != 0 ? (lookupStringJ % 7) != 1 ? (lookupStringJ % 7) != 2 ? (lookupStringJ % 7) != 3 ? (lookupStringJ % 7) != 4 ? (lookupStringJ % 7) != 5 ? 55 : 54 : 122 : 65 : 85 : 85 : 50);
			} while (++lookupStringJ < chars.length);
			lookupStringsL[lookupStringsI++] = new String(chars).intern();
			if ((lookupStringK += lookupStringC) < lookupStringL) {
				lookupStringC = lookupStringR.charAt(lookupStringK);
			}
			else if (!secondBlock) {
				secondBlock = true;
				lookupStringR = "?tuyQ\n\r\u0015u|/@\u0010\u001c\\wnb]\u0016\u0018\u0012x~/@\u0017Y\u001ftw`F ?tuyQ\n\r\u0015u|/@\u0010\u001c\\v~|\\X\r\u0013;wzY\u0011\u0017\u001duxj\u001c\u0019ck`F\u000cW\u000citeQ\u001b\r\u0015tu!W\u0017\u0015\u0010~x{]\u0016\u001e\u001c(s~/D\n\u0016\u0016~x{]\u0017\u0017\\~c\u007f[\n\r\\}zfX\u001d\u001d\u0019\u0019ck`F\u000cW\u000citeQ\u001b\r\u0015tu!C\n\u0010\u0008ruh\u0019\u0019ck`F\u000cW\u000citeQ\u001b\r\u0015tu!Z\u0017\u0010\u0008~v|\u0012,itlQ\u000b\n\u0015u|/]\u000c\u001c\u0011;>k\u0017\u0019ck`F\u000cW\u000citeQ\u001b\r\u0015tu!X\u0019\u0000\u0019i\u0019\u0019ck`F\u000cW\u000citeQ\u001b\r\u0015tu!V\r\u001f\u001a~i|\u0007P;vjG\u0010D";
				lookupStringL = lookupStringR.length();
				lookupStringC = '!';
				lookupStringK = -1;
				lookupKey = 78;
			}
			else
				break;
		}
		lookupStrings = lookupStringsL;
		outputDir = Paths.get(lookupStrings[4]);
	}

}
