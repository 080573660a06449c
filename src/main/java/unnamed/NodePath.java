package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The place of a document in its document tree: the names from the top document down to it.
 */
public class NodePath {

	private final List<String> names;

	public NodePath(List<String> names) {
		this.names = new ArrayList<>(names);
	}

	public List<String> getNames() {
		return names;
	}

	/**
	 * The path below {@code base}, its names joined by '/' (the whole path when it is not below {@code base};
	 * empty when it is {@code base}).
	 */
	public String relativeTo(NodePath base) {
		int start = 0;
		if (base != null && base.names.size() <= names.size() && names.subList(0, base.names.size()).equals(base.names))
			start = base.names.size();
		return String.join("/", names.subList(start, names.size()));
	}

	@Override
	public String toString() {
		return String.join("/", names);
	}
}
