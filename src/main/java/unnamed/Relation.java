package unnamed;

/**
 * The relations of a condition of the configuration script language: {@code a equals b}, {@code a in b},
 * {@code a contains b}, each of them negated by a {@code not} before it.
 */
public enum Relation {
	UNDEFINED(""), NOT("not"), EQUALS("equals"), IN("in"), CONTAINS("contains");

	private final String symbol;

	Relation(String symbol) {
		this.symbol = symbol;
	}

	public String symbol() {
		return symbol;
	}

	/** The relation written {@code symbol}, UNDEFINED if none. */
	public static Relation fromSymbol(String symbol) {
		for (Relation relation : values())
			if (relation != UNDEFINED && relation.symbol.equals(symbol))
				return relation;
		return UNDEFINED;
	}
}
