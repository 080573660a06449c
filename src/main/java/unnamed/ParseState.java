package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The blocks of the configuration script language ({@link ScriptParser}): the word or character that opens
 * each ({@link #symbol()}, {@link #code()}), the word or character that closes it ({@link #keyword()},
 * {@link #tokenType()}) and the words that end it and open the next block of the same kind ({@link #expected()}).
 * <pre>
 * loop ... end
 * if &lt;conditions&gt; ... else if &lt;conditions&gt; ... else ... end
 * ( a, b )   [ a / b ]
 * instantiate attribute &lt;name&gt; ... end
 * </pre>
 */
public enum ParseState {
	LOOP("loop", "end", Collections.emptyList()),
	CONDITION("if", "end", List.of("else")),
	PARENTHESIS("(", ")", Collections.emptyList()),
	ARRAY("[", "]", Collections.emptyList()),
	INSTANTIATE("instantiate", "end", Collections.emptyList()),
	UNDEFINED("", "", Collections.emptyList());

	/** A token type the tokenizer never gives. */
	private static final int NONE = Integer.MIN_VALUE;

	private final String symbol;
	private final String keyword;
	private final Collection<String> expected;

	ParseState(String symbol, String keyword, Collection<String> expected) {
		this.symbol = symbol;
		this.keyword = keyword;
		this.expected = expected;
	}

	/** The word (or the character) that opens the block. */
	public String symbol() {
		return symbol;
	}

	/** The character that opens the block, for a block opened by one character. */
	public int code() {
		return symbol.length() == 1 ? symbol.charAt(0) : NONE;
	}

	/** The word that closes the block. */
	public String keyword() {
		return keyword;
	}

	/** The character that closes the block, for a block closed by one character. */
	public int tokenType() {
		return keyword.length() == 1 ? keyword.charAt(0) : NONE;
	}

	/** The words that close the block and open the next of the same kind. */
	public Collection<String> expected() {
		return expected;
	}

	public boolean isUndefined() {
		return this == UNDEFINED;
	}
}
