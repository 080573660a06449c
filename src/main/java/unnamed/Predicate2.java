package unnamed;

import java.util.function.Predicate;

/**
 * A condition node of a parsed configuration script ({@code if ... end}, {@code else ...}): the test on an
 * element and the nodes that apply when it holds.
 */
public class Predicate2 extends Visitor {

	public final Operator operator;
	private Predicate<Context2> predicate;

	/**
	 * @param parent the node the condition is in
	 * @param predicate the test (null: the condition holds for every element until one is combined in)
	 * @param operator how the condition joins the one before ({@code if}, {@code and}, {@code or}, {@code else})
	 */
	public Predicate2(Visitor parent, Predicate<Context2> predicate, Operator operator) {
		super(parent);
		this.predicate = predicate;
		this.operator = operator;
	}

	/** The test on an element. */
	public Predicate<Context2> predicate() {
		return predicate == null ? c -> true : predicate;
	}

	/** Makes {@code test} the test of this condition (it holds the tests before when they still count). */
	public void combine(Predicate<Context2> test) {
		this.predicate = test;
	}

	@Override
	public String toString() {
		return operator + " " + super.toString();
	}
}
