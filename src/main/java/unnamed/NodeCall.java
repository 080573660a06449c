package unnamed;

/**
 * The node functions of the configuration script language: each call makes a node of the parsed tree, which
 * applies to the elements the conditions around it hold for.
 * <ul>
 * <li>{@code property(p)}: the property panel of the element shows its property {@code p};</li>
 * <li>{@code sublist-column(c)}: the list assembly of the element shows the column {@code c}.</li>
 * </ul>
 */
public enum NodeCall implements Signature {
	PROPERTY("property", 1),
	SUBLIST_COLUMN("sublist-column", 1);

	private final String symbol;
	private final int argCount;

	NodeCall(String symbol, int argCount) {
		this.symbol = symbol;
		this.argCount = argCount;
	}

	@Override
	public String symbol() {
		return symbol;
	}

	@Override
	public int argCount() {
		return argCount;
	}

	/** The node function named {@code symbol}, or null. */
	public static NodeCall fromSymbol(String symbol) {
		for (NodeCall call : values())
			if (call.symbol.equals(symbol))
				return call;
		return null;
	}
}
