package app.cache;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.jogamp.java3d.ImageComponent;
import org.jogamp.java3d.ImageComponent2D;
import org.jogamp.java3d.Texture;
import org.jogamp.java3d.Texture2D;

import unnamed.Log;

/**
 * A texture whose image is read in the background when first requested: the holders that request it wait on
 * {@link #future()}. The image is scaled to the texture's size.
 */
public class TextureLoader extends Texture2D {

	private final Supplier<BufferedImage> source;
	private final List<ImageHolder<Texture>> holders = new CopyOnWriteArrayList<>();
	private CompletableFuture<Texture> future;

	/**
	 * @param size the width and height of the texture (a power of two)
	 * @param source reads the image (null: the texture stays empty)
	 */
	public TextureLoader(int size, Supplier<BufferedImage> source) {
		super(Texture.BASE_LEVEL, Texture.RGBA, size, size);
		this.source = source;
		setCapability(Texture.ALLOW_IMAGE_WRITE);
		setCapability(Texture.ALLOW_IMAGE_READ);
		setMinFilter(Texture.BASE_LEVEL_LINEAR);
		setMagFilter(Texture.BASE_LEVEL_LINEAR);
	}

	/** The texture, its image requested (it shows once read). */
	public Texture getTexture() {
		return request(null);
	}

	/** An empty (transparent) texture, loaded at once. */
	public static TextureLoader blank() {
		TextureLoader blank = new TextureLoader(1, () -> new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
		blank.request(null);
		blank.future.join();
		return blank;
	}

	/**
	 * Requests the texture for a holder (null: none) and starts reading its image if that has not begun.
	 *
	 * @return this texture; {@link #future()} completes when its image is in
	 */
	public synchronized TextureLoader request(ImageHolder<Texture> holder) {
		if (holder != null && !holders.contains(holder))
			holders.add(holder);
		if (future == null) {
			future = source == null ? CompletableFuture.completedFuture(this) : CompletableFuture.supplyAsync(this::readImage);
		}
		return this;
	}

	/** Completes with this texture once its image is read (after {@link #request}). */
	public synchronized CompletableFuture<Texture> future() {
		if (future == null)
			request(null);
		return future;
	}

	/** Whether the image has been read. */
	public synchronized boolean isLoaded() {
		return future != null && future.isDone();
	}

	/** Registers a holder of the texture without reading its image yet. */
	public TextureLoader attach(ImageHolder<Texture> holder) {
		if (holder != null && !holders.contains(holder))
			holders.add(holder);
		return this;
	}

	/** Removes a holder of the texture. */
	public void detach(ImageHolder<Texture> holder) {
		holders.remove(holder);
	}

	/** Starts reading the image in the background. */
	public TextureLoader preload() {
		return request(null);
	}

	/** Reads the image now (if not yet read) and waits for it. */
	public TextureLoader load() {
		future().join();
		return this;
	}

	/** The holders that requested the texture. */
	public List<ImageHolder<Texture>> getHolders() {
		return holders;
	}

	private Texture readImage() {
		BufferedImage image = null;
		try {
			image = source.get();
		} catch (RuntimeException e) {
			Log.logger.error(Log.describe(e));
		}
		if (image != null) {
			BufferedImage scaled = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
			java.awt.Graphics2D g = scaled.createGraphics();
			g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
			g.dispose();
			setImage(0, new ImageComponent2D(ImageComponent.FORMAT_RGBA, scaled));
		}
		return this;
	}
}
