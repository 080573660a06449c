package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A text value of the configuration script language (a word, a quoted text, the result of a function).
 */
public class TextValue extends Value {

	private final StringBuilder text;

	public TextValue(String text) {
		this.text = new StringBuilder(text == null ? "" : text);
	}

	/** Adds {@code more} at the end of the text. */
	public TextValue append(String more) {
		text.append(more);
		return this;
	}

	@Override
	public String asText() {
		return text.toString();
	}

	@Override
	public List<Value> items() {
		return Collections.singletonList(this);
	}

	@Override
	public List<String> asStrings() {
		return Collections.singletonList(asText());
	}

	@Override
	public boolean isScalar() {
		return true;
	}

	@Override
	public boolean isSingleton() {
		return true;
	}
}
