package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import app.cache.Cache;
import app.cache.CacheEvent;
import app.cache.FailureKind;
import app.cache.ImageHolder;
import app.cache.PathKind;
import app.cache.PathResult;
import app.cache.ResourceCache;

import gfx.Point32;
import gfx.Range;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import org.jogamp.java3d.Canvas3D;
import org.jogamp.vecmath.Point3i;

public class ThumbnailLoader implements ImageHolder<Image> {

	public static final int MAX_TEXTURE_SIZE = 2048;
	private static final int MAX_IMAGE_SIDE = MAX_TEXTURE_SIZE / 2;
	private ScanPage config;
	private final Path basePath;
	@NonNull
	private final Cache primaryImage, secondaryImage;
	private PageNode project;
	private ConfigStore2 configStore = new ConfigStore2();
	private Dimension imageSize;
	private boolean accepting;
	private static final String[] STRINGS;

	// Decodes the encoded string constants.
	static {
		String[] decoded = new String[4];
		int count = 0;
		String blob = "oxc_\u000fv\u0005^|cU\u0005p\u0005\\xjTN\u000eew{P\u000ckA\u000cilE\u00088\u0005\u000b\u0002meD\r`KMpaB";
		int blobLength = blob.length();
		int chunkLength = 19;
		int key = 38;
		boolean lastBlob = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 10;
					break;
				case 1:
					mask = 63;
					break;
				case 2:
					mask = 43;
					break;
				case 3:
					mask = 23;
					break;
				case 4:
					mask = 70;
					break;
				case 5:
					mask = 36;
					break;
				default:
					mask = 3;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < blobLength) {
				chunkLength = blob.charAt(pos);
				continue;
			}
			if (lastBlob) break;
			lastBlob = true;
			blob = ".AIh!Lga\\Mn";
			blobLength = blob.length();
			chunkLength = 11;
			key = 10;
			pos = -1;
		}
		STRINGS = decoded;
	}

	public Path getBasePath() {
		return basePath;
	}
	
	public ConfigStore2 getCache() {
		return configStore;
	}
	
	public Cache getPrimaryImage() {
		return primaryImage;
	}
	
	public Cache getSecondaryImage() {
		return secondaryImage;
	}
	
	public boolean isPrimaryReady() {
		return (Boolean) CollectionUtils.mapOrDefault(primaryImage, CacheEvent::isPresent, false);
	}

	public boolean isAnyReady() {
		return (Boolean) CollectionUtils.mapOrDefault(primaryImage, CacheEvent::isReady, false) 
				|| (Boolean) CollectionUtils.mapOrDefault(secondaryImage, CacheEvent::isReady, false);
	}

	public int getPrimaryWidth() {
		return (Integer) CollectionUtils.mapOrDefault(primaryImage, Cache::getWidth, 512);
	}
	
	public int getPrimaryHeight() {
		return (Integer) CollectionUtils.mapOrDefault(primaryImage, Cache::getHeight, 512);
	}

	public double getScale() {
		return (Double) CollectionUtils.mapOrDefault(config, ScanPage::getImageScale, 1.0d);
	}
	
	public ThumbnailLoader(PageNode project, ScanPage config) {
		this.config = config;
		this.project = project;
		basePath = resolvePath(this.config, this.project);
		Context context;
		if ((context = resolveContext()) == null) {
			primaryImage = Cache.empty();
			secondaryImage = Cache.empty();
		} else {
			imageSize = context.getImageSize(basePath);
			primaryImage = context.createCache(this, false);
			primaryImage.addListener(this);
			secondaryImage = context.createCache(this, true);
			secondaryImage.addListener(this);
		}
	}
	
	@Nullable
	private Context resolveContext() {
		return CollectionUtils.mapOrDefault(project, PageNode::getContext, null);
	}

	public static Path resolvePath(ScanPage config, PageNode project) {
		return config == null ? null : config.getAbsolutePath(project);
	}

	public PathResult<?> createPathResult(boolean preferSource) {
		Path path = null;
		if (preferSource) {
			path = findExistingPath();
		} else {
			path = getBasePath();
		}
		if (CollectionUtils.isNullOrEmpty(path)) {
			String msg = new StringBuilder(STRINGS[1]).append(preferSource).toString();
			Log.logger.error(msg);
			return new PathResult<>(FailureKind.INVALID_PATH, msg);
		}
		return path.isAbsolute() ? new PathResult<>(PathKind.GENERIC, path) : new PathResult<>(getContext(), path);
	}

	public PageNode getProject() {
		return project;
	}

	public Context getContext() {
		return getProject() == null ? null : getProject().getContext();
	}

	public CompletableFuture<Boolean> loadAsync(@Nullable Function<BufferedImage, Boolean> given) {
		Function<BufferedImage, Boolean> supplier = given != null ? given : image -> true;
		this.accepting = true;
		CompletableFuture<Boolean> cf = CompletableFuture.completedFuture(false);
		boolean isThumbnailPresent = secondaryImage.isPresent();
		if (isThumbnailPresent) {
			cf = secondaryImage.requestImage().thenApplyAsync(supplier);
		}
		if (primaryImage.isPresent()) {
			cf = cf.thenApply((s) -> {
				BufferedImage image = primaryImage.getImage();
				supplier.apply(image);
				if (!isThumbnailPresent) processImage(image, supplier);
				return true;
			});
		}
		return cf.exceptionally((e) -> {
			Log.logger.error(Log.stackTrace(e));
			return false;
		});
	}
	
	private void processImage(BufferedImage image, @Nullable Function<BufferedImage, Boolean> supplier) {
		Path path = primaryImage.getPath();
		boolean canSave = true;
		if (path != null) {
			canSave = ImageFormat.of(path).requiresConversion();
		}
		saveResized(image, null, canSave);
		secondaryImage.refresh();
		secondaryImage.requestImage().thenApply(supplier);
	}

	@Nullable
	public File downscaleIfLarge(Path path) {
		Point3i dimensions = ImageUtil.getDimensions(path.toFile());
		if (dimensions.x > MAX_IMAGE_SIDE || dimensions.y > MAX_IMAGE_SIDE) {
			BufferedImage image = ResourceCache.registry.load(path).getImage();
			boolean canSave = ImageFormat.of(path).requiresConversion();
			return saveResized(image, path.getParent(), canSave);
		}
		return null;
	}
	
	@Nullable
	private File saveResized(BufferedImage image, Path newDir, boolean saveScreen) {
		if (image == null) return null;
		int w = image.getWidth(), h = image.getHeight();
		if (w <= MAX_IMAGE_SIDE && h <= MAX_IMAGE_SIDE) return null;
		int maxSide = Math.max(w, h);
		image = ImageUtil.resize(image, (int) ((w / (float) maxSide) * MAX_IMAGE_SIDE), 
				(int) ((h / (float) maxSide) * MAX_IMAGE_SIDE));
		if (newDir == null) {
			newDir = Paths.get(AppContext.of((Object) project).getWorkingDirectory(), STRINGS[2]);
			FileUtil.ensureDirectory(newDir);
		}
		String save = config.getBaseName();
		if (saveScreen) save = ImageUtil.convertFileName(config.getBaseName());
		File newFile = newDir.resolve(save).toFile();
		ImageUtil.write(image, newFile, ImageFormat.nameFor(save));
		return newFile;
	}

	@Nullable
	public Path findExistingPath() {
		String path = config.getBaseName();
		if (path == null) return null;
		Path path2 = project.getDirectory().resolve(path);
		if (path2.toFile().exists()) return path2;
		path = AppContext.of((Object) project).getWorkingDirectory();
		if (path == null) return null;
		String name = ImageFormat.nameFor(config.getBaseName()).requiresConversion() ? ImageUtil.convertFileName(config.getBaseName()) : config.getBaseName();
		return Paths.get(path, STRINGS[3], name);
	}

	public void reset() {
		accepting = false;
	}

	public Point32 createCoordinate(double x, double y, double z) {
		return createCoordinateFor(x, y, z, config);
	}

	@NonNull
	public static Point32 createCoordinateFor(double x, double y, double z, @NonNull ScanPage config) {
		Point32 point = config.toWorld(x, y);
		point.y = z;
		return point;
	}

	@NonNull
	public Range toResult(Point32 point, ScanPage config) {
		config.updateMatrix(false);
		return config.toImagePoint(point);
	}

	public void render(PageRenderer restack, double testStack, Canvas3D canvas3d) {
		try {
			restack.draw(true, this.secondaryImage, canvas3d, testStack - 0.1, config, imageSize);
			restack.draw(false, this.primaryImage, canvas3d, testStack, this.config, null);
		} catch (Exception ex) {
			Log.logger.error(STRINGS[0]);
			Log.logger.error(Log.stackTrace(ex));
		}
	}

	public String getDisplayName() {
		return config.getComment();
	}

	@Override
	public boolean matches(CacheEvent<? extends Image> event) {
		return accepting;
	}
}
