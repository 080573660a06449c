package unnamed;

/**
 * The words that join the conditions of the configuration script language: {@code if} opens a condition,
 * {@code and} and {@code or} join two, {@code else} takes the branch when the conditions before did not hold.
 */
public enum Operator {
	IF("if"), AND("and"), OR("or"), ELSE("else");

	private final String symbol;

	Operator(String symbol) {
		this.symbol = symbol;
	}

	public String symbol() {
		return symbol;
	}

	/** The operator written {@code symbol}, or null. */
	public static Operator fromSymbol(String symbol) {
		for (Operator operator : values())
			if (operator.symbol.equals(symbol))
				return operator;
		return null;
	}
}
