package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A list of values with one selected index: the value of a vertex-table property (the vertices and the vertex
 * that is selected).
 */
public class IndexedList<T> implements Iterable<T> {

	private final List<T> values;
	private final int selectedIndex;

	public IndexedList(List<T> values, int selectedIndex) {
		this.values = values != null ? new ArrayList<>(values) : new ArrayList<>();
		this.selectedIndex = selectedIndex;
	}

	@Override
	public Iterator<T> iterator() {
		return values.iterator();
	}
}
