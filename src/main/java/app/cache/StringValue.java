package app.cache;

/** A cached text. */
public class StringValue extends CacheValue<String> {

	private String text;

	public StringValue(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public long getByteSize(boolean loadedOnly) {
		return text == null ? 0 : 2L * text.length();
	}

	@Override
	public void release() {
		text = null;
	}

	@Override
	public String toString() {
		return String.valueOf(text);
	}
}
