package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The nodes of a model, visited in order.
 *
 * @param <T> the node type
 */
public class NodeSet<T> implements Iterable<T> {

	private final List<T> nodes = new ArrayList<>();

	public void add(T node) {
		if (node != null && !nodes.contains(node))
			nodes.add(node);
	}

	/** Visits the nodes until the visitor returns false. */
	public void visitWhile(Predicate<? super T> visitor) {
		for (T node : new ArrayList<>(nodes)) {
			if (!visitor.test(node))
				return;
		}
	}

	/** Visits all nodes (the visitor's answer does not stop the visit). */
	public void visitAll(Predicate<? super T> visitor) {
		for (T node : new ArrayList<>(nodes))
			visitor.test(node);
	}

	/** The nodes in order (a copy: the set may change while they are visited). */
	@Override
	public java.util.Iterator<T> iterator() {
		return new ArrayList<>(nodes).iterator();
	}
}
