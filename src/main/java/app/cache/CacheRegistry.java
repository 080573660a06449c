package app.cache;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.jogamp.java3d.Texture;

import cache.Resource;
import cache.ResourceLocation;

/**
 * The program's cache of images, texts, textures and data resources.
 */
public class CacheRegistry extends ResourceCache {

	public CacheRegistry(String name) {
		super(name);
	}

	@Override
	protected void initCaches() {
		caches.put(BufferedImage.class, new CacheBucket<>(ImageWrapper.class, ResizeListener.class));
		caches.put(String.class, new CacheBucket<>(StringKey.class, StringValue.class));
		caches.put(Texture.class, new CacheBucket<>(TextureKey.class, TextureValue.class));
		caches.put(DataResource.class, new CacheBucket<>(PathResult.class, PageLoader.class));
	}

	/** The entry that loads the resource of {@code key}. */
	public PageLoader loaderFor(PathResult<?> key) {
		return request(key);
	}

	/** The cached image of the file {@code path} (read when first asked for). */
	public Cache load(Path path) {
		return load(new PathResult<>(PathKind.GENERIC, path));
	}

	/** The cached image of the resource {@code key} names (read when first asked for). */
	public Cache load(PathResult<?> key) {
		return new CachedImage(new ImageWrapper(key, null), null, this);
	}

	/** The image of {@code key}, to be read through the image bucket. */
	public ImageRequest get(ImageWrapper key) {
		return new ImageRequest(new CachedImage(key, null, this), bufferedImageCache(), this);
	}

	/** The key of an image held in memory, made by a program step (see {@link ImageWrapper#wrap(BufferedImage)}). */
	public ImageWrapper.Builder wrap(BufferedImage image) {
		return new ImageWrapper.Builder(image);
	}

	/** The cache entry that reads the resource at {@code location}, its resource loaded (data null if it cannot be). */
	public PageLoader lookup(ResourceLocation location) {
		PageLoader loader = loaderFor(new PathResult<>(location.getKind(), location.getPath()));
		loader.getResource();
		return loader;
	}

	/**
	 * The text resource at {@code location}; an embedded one (of the program's class path) is read now, its text
	 * kept in the string bucket.
	 */
	public Resource get(ResourceLocation location) {
		String content = null;
		if (location.isEmbedded()) {
			StringKey key = new StringKey(location.toString());
			StringValue value = stringCache().get(key);
			if (value == null) {
				try (InputStream in = PageLoader.openStream(location.getKind(), location.getPath())) {
					value = new StringValue(new String(in.readAllBytes(), StandardCharsets.UTF_8));
					stringCache().put(key, value);
				} catch (IOException e) {
					unnamed.Log.logger.error(location + ": " + e.getMessage());
				}
			}
			content = value == null ? null : value.getText();
		}
		String text = content;
		return new Resource() {
			@Override
			public ResourceLocation getLocation() {
				return location;
			}

			@Override
			public String getContent() {
				return text;
			}

			@Override
			public Object getRegistry() {
				return CacheRegistry.this;
			}
		};
	}

	private <K> PageLoader request(PathResult<K> key) {
		return key.getLoader().request(this, key, new Object[0]);
	}

	/** The free memory of the heap (what it may still grow to). */
	@Override
	public long memoryLimit() {
		Runtime runtime = Runtime.getRuntime();
		return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
	}

	/** A texture (256 by 256) of an image: of the image held by the key, or of the cached image of its source. */
	public TextureLoader createTexture(ImageWrapper key) {
		if (key.getDecodeOptions() instanceof java.awt.image.BufferedImage) {
			java.awt.image.BufferedImage image = (java.awt.image.BufferedImage) key.getDecodeOptions();
			return new TextureLoader(256, () -> image);
		}
		return createLoader(load(key.loaderKey));
	}

	/** Starts reading the cached image in the background (nothing when it is loaded). */
	public void request(Cache cache) {
		if (cache != null && !cache.isLoaded())
			java.util.concurrent.CompletableFuture.runAsync(cache::getResource, sharedExecutor);
	}

	/** A texture (256 by 256) read in the background from the cached image. */
	public TextureLoader createLoader(Cache cache) {
		return new TextureLoader(256, cache::getResource);
	}
}
