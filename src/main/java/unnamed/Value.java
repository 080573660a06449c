package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A value of the configuration script language ({@link ScriptParser}): a text, a list of values or a call of a
 * function. The words {@code *} (one item) and {@code **} (any items) make a value a pattern.
 */
public abstract class Value {

	/** The word that stands for one item in a pattern. */
	static final String ANY_ONE = "*";

	/** The word that stands for any number of items in a pattern. */
	static final String ANY = "**";

	/** The value as one text (a list: its items joined by their separators). */
	public abstract String asText();

	/** The items of the value (a text: itself; a call: its arguments). */
	public abstract List<Value> items();

	/** Same as {@link #asText()}. */
	public String getText() {
		return asText();
	}

	/** Whether the value is a list. */
	public boolean isList() {
		return false;
	}

	/** Whether the value is one text. */
	public boolean isScalar() {
		return false;
	}

	/** Whether one of the items is a wildcard ({@code *} or {@code **}). */
	public boolean isPattern() {
		List<String> strings = asStrings();
		return strings.contains(ANY_ONE) || strings.contains(ANY);
	}

	/** Whether the value holds exactly one item. */
	public boolean isSingleton() {
		return items().size() == 1;
	}

	/** Whether the value is empty (an empty text or an empty list). */
	public boolean isMissing() {
		return asText().isEmpty();
	}

	/** This value as a function call, or null if it is none. */
	public Call asCall() {
		return null;
	}

	/** The texts of the items. */
	public List<String> asStrings() {
		List<String> strings = new ArrayList<>();
		for (Value item : items())
			strings.add(item.asText());
		return strings;
	}

	/** Two values are equal when their items have the same texts. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Value && asStrings().equals(((Value) o).asStrings());
	}

	@Override
	public int hashCode() {
		return asStrings().hashCode();
	}

	@Override
	public String toString() {
		return asText();
	}
}
