package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A face of a mesh: the indices of its corner points, in order. */
public class MeshFace implements Iterable<Integer> {

	private final List<Integer> indices = new ArrayList<>();

	public void addIndex(int index) {
		indices.add(index);
	}

	@Override
	public Iterator<Integer> iterator() {
		return indices.iterator();
	}

	public int size() {
		return indices.size();
	}
}
