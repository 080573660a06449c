package app.cache;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cache.Resource;
import cache.ResourceLocation;
import cache.StreamSource;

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

	/**
	 * The text resource at {@code location}: an embedded one is read from the class path now (its content), a
	 * file is read through {@link #lookup(ResourceLocation)} when it is used.
	 */
	public Resource get(ResourceLocation location) {
		String content = null;
		if (location.isEmbedded()) {
			String name = location.getPath().toString().replace('\\', '/');
			try (InputStream in = CacheRegistry.class.getResourceAsStream(name.startsWith("/") ? name : "/" + name)) {
				content = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return resource(location, content);
	}

	/** The entry of a file resource: its data is a {@link StreamSource} that opens the file. */
	public Resource lookup(ResourceLocation location) {
		return resource(location, null);
	}

	private Resource resource(ResourceLocation location, String content) {
		CacheRegistry registry = this;
		return new Resource() {
			@Override
			public ResourceLocation getLocation() {
				return location;
			}

			@Override
			public String getContent() {
				return content;
			}

			@Override
			public Object getRegistry() {
				return registry;
			}

			@Override
			public Object getData() {
				return (StreamSource) () -> Files.newInputStream(location.getPath());
			}
		};
	}
}
