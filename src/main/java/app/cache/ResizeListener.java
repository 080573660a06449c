package app.cache;

import java.awt.image.BufferedImage;

/** A cached image. */
public class ResizeListener extends CacheValue<BufferedImage> {

	private BufferedImage image;

	public ResizeListener(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getImage() {
		return image;
	}

	@Override
	public long getByteSize(boolean loadedOnly) {
		return image == null ? 0 : 4L * image.getWidth() * image.getHeight();
	}

	@Override
	public void release() {
		image = null;
	}
}
