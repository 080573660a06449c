package app.cache;

import java.util.Objects;

/** The key of a cached texture (its source). */
public class TextureKey implements CacheKey {

	private final Object value;

	public TextureKey(Object value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TextureKey && Objects.equals(value, ((TextureKey) o).value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}
}
