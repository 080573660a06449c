package app.cache;

import java.awt.image.BufferedImage;
import java.util.concurrent.CompletableFuture;

/**
 * The background read of a cached image ({@link Cache#load(Object)}): its future gives the image, or null if it
 * cannot be read.
 */
public final class ImageLoad {

	private final CompletableFuture<BufferedImage> future;

	ImageLoad(CompletableFuture<BufferedImage> future) {
		this.future = future;
	}

	public CompletableFuture<BufferedImage> getFuture() {
		return future;
	}
}
