package app.cache;

import org.jogamp.java3d.Texture;

/** A cached texture. */
public class TextureValue extends CacheValue<Texture> {

	private Texture texture;

	public TextureValue(Texture texture) {
		this.texture = texture;
	}

	public Texture getTexture() {
		return texture;
	}

	@Override
	public long getByteSize(boolean loadedOnly) {
		return texture == null ? 0 : 4L * texture.getWidth() * texture.getHeight();
	}

	@Override
	public void release() {
		texture = null;
	}
}
