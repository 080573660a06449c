package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A node of the tree a configuration script is parsed into ({@link ScriptParser}): the document, a condition
 * ({@link Predicate2}) or a function node ({@link NodeVisitor#create(Visitor, Call)}), with the nodes under it.
 */
public class Visitor implements NodeVisitor {

	private final Visitor parent;
	private final List<Visitor> nodes = new ArrayList<>();
	private final List<Visitor> operands = new ArrayList<>();

	/** A node under {@code parent} (null: the document). */
	public Visitor(Visitor parent) {
		this.parent = parent;
	}

	/** Opaque predicate left by the obfuscator: null, under which the callers take their normal path. */
	public static Object flags() {
		return null;
	}

	public Visitor parent() {
		return parent;
	}

	/** Adds {@code node} under this one. */
	public void addNode(Visitor node) {
		nodes.add(node);
	}

	public List<Visitor> getNodes() {
		return nodes;
	}

	/** Records a condition joined to one under this node (by {@code and}/{@code or}). */
	public void addOperand(Visitor operand) {
		operands.add(operand);
	}

	/**
	 * Passes the nodes under this one to {@code consumer}. Without an element ({@code ctx} null) these are the
	 * nodes right under this one; for an element, the function nodes that apply to it: the nodes under a
	 * condition that holds for it (an {@code else} condition only when the conditions before it did not hold).
	 *
	 * @return whether a node was passed
	 */
	public boolean accept(Consumer<Visitor> consumer, Context2 ctx) {
		boolean any = false;
		boolean taken = false;
		for (Visitor node : nodes) {
			if (ctx == null) {
				consumer.accept(node);
				any = true;
			} else if (node instanceof Predicate2) {
				Predicate2 condition = (Predicate2) node;
				boolean enter;
				if (condition.operator == Operator.ELSE) {
					enter = !taken && condition.predicate().test(ctx);
					taken |= enter;
				} else {
					enter = taken = condition.predicate().test(ctx);
				}
				if (enter)
					any |= condition.accept(consumer, ctx);
			} else {
				consumer.accept(node);
				any = true;
			}
		}
		return any;
	}

	@Override
	public String toString() {
		return nodes.toString();
	}
}
