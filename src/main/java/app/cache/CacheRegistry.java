package app.cache;

import java.awt.image.BufferedImage;

import org.jogamp.java3d.Texture;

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
	/** The entry of the source of {@code image}. */
	public PageLoader get(ImageWrapper image) {
		return loaderFor(image.loaderKey);
	}

	public PageLoader loaderFor(PathResult<?> key) {
		return request(key);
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
}
