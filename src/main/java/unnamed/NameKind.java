package unnamed;

/**
 * The value functions of the configuration script language, evaluated on an element
 * ({@link ScriptParser#evaluate(Value, Context2)}):
 * <ul>
 * <li>{@code name}: the element's name;</li>
 * <li>{@code prop(p)}: the element's property {@code p};</li>
 * <li>{@code prop-ancestor(p, q, v...)}: property {@code p} of the nearest element up the parents (itself included)
 * whose property {@code q} is one of {@code v...};</li>
 * <li>{@code prop-ancestor-if-unset(p, q, v...)}: the element's own {@code p} if set, else as above;</li>
 * <li>{@code path(name)}, {@code path(type)}: the element's link path by names or by types (a list);</li>
 * <li>{@code flag(k)}: the text stored under {@code k} ({@link ScriptParser#addEntry(String, String)}).</li>
 * </ul>
 */
public enum NameKind implements Signature {
	NAME("name", 0),
	PROP("prop", 1),
	PROP_ANCESTOR("prop-ancestor", 3),
	PROP_ANCESTOR_IF_UNSET("prop-ancestor-if-unset", 3),
	PATH("path", 1),
	GET_FLAG("flag", 1);

	private final String symbol;
	private final int argCount;

	NameKind(String symbol, int argCount) {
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

	/** The function named {@code symbol}, or null. */
	public static NameKind fromSymbol(String symbol) {
		for (NameKind kind : values())
			if (kind.symbol.equals(symbol))
				return kind;
		return null;
	}
}
