package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list value of the configuration script language: {@code (a, b)}, {@code [a / b]}, the words of an alias, or
 * a path; its items are written with a separator between them.
 */
public class ValueList extends Value {

	private final List<Value> items = new ArrayList<>();
	private char sep;

	/** An empty list separated by commas. */
	public ValueList() {
		this(',', new String[0]);
	}

	/** The texts {@code words} separated by {@code sep} (null: none). */
	public ValueList(char sep, List<String> words) {
		this.sep = sep;
		if (words != null)
			for (String word : words)
				items.add(new TextValue(word));
	}

	public ValueList(char sep, String[] words) {
		this(sep, List.of(words));
	}

	/** {@code value} as a list: itself if it is one, else a list of one item (none for null). */
	public static ValueList from(Value value) {
		if (value instanceof ValueList)
			return (ValueList) value;
		ValueList list = new ValueList();
		if (value != null)
			list.add(value);
		return list;
	}

	public void add(Value value) {
		items.add(value);
	}

	public Value get(int index) {
		return items.get(index);
	}

	public void set(int index, Value value) {
		items.set(index, value);
	}

	public Value remove(int index) {
		return items.remove(index);
	}

	public int size() {
		return items.size();
	}

	/** The last item, null if the list is empty. */
	public Value last() {
		return items.isEmpty() ? null : items.get(items.size() - 1);
	}

	/** The separator between the items. */
	public char sep() {
		return sep;
	}

	/** The items are separated by {@code sep} (the separator read between two items). */
	public void addSeparator(char sep) {
		this.sep = sep;
	}

	@Override
	public String asText() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0)
				text.append(sep);
			text.append(items.get(i).asText());
		}
		return text.toString();
	}

	@Override
	public List<Value> items() {
		return items;
	}

	@Override
	public boolean isList() {
		return true;
	}

	@Override
	public boolean isMissing() {
		return items.isEmpty();
	}

	@Override
	public String toString() {
		return "[" + asText() + "]";
	}
}
