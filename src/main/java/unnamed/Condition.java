package unnamed;

/**
 * One relation of a condition in a configuration script ({@code left equals right}, {@code left in right},
 * {@code left contains right}, negated or not), its operands as written or as evaluated for an element.
 */
public class Condition {

	public Value left;
	public Value right;
	public Relation relation;
	private final boolean not;

	public Condition(Relation relation, boolean not) {
		this.relation = relation;
		this.not = not;
	}

	/**
	 * The condition with its operands evaluated for the element {@code ctx}
	 * ({@link ScriptParser#evaluate(Value, Context2)}), null if an operand has no value.
	 */
	public static Condition resolve(Condition condition, Context2 ctx) {
		if (!condition.isComplete())
			return null;
		Value left = ScriptParser.evaluate(condition.left, ctx);
		Value right = ScriptParser.evaluate(condition.right, ctx);
		if (left == null || right == null)
			return null;
		Condition resolved = new Condition(condition.relation, condition.not);
		resolved.left = left;
		resolved.right = right;
		return resolved;
	}

	/** Swaps the operands. */
	public void reverse() {
		Value swap = left;
		left = right;
		right = swap;
	}

	/** Whether both operands are there. */
	public boolean isComplete() {
		return left != null && right != null;
	}

	/** Logs the result of the condition read on {@code line}. */
	public void record(boolean result, int line) {
		Log.logger.debug("Line " + line + ": " + this + " -> " + result);
	}

	public String leftName() {
		return String.valueOf(left);
	}

	public String rightName() {
		return String.valueOf(right);
	}

	@Override
	public String toString() {
		return leftName() + (not ? " not " : " ") + relation.symbol() + " " + rightName();
	}
}
