package app.cache;

import java.util.Objects;

/** The key of a cached text. */
public class StringKey implements CacheKey {

	private final String value;

	public StringKey(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof StringKey && Objects.equals(value, ((StringKey) o).value);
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
