package unnamed;

/**
 * An error in a configuration script, with the line it was found on.
 */
public class ParseError extends Exception {

	private static final long serialVersionUID = 1L;

	private final int line;

	public ParseError(String message, int line) {
		super("Line " + line + ": " + message);
		this.line = line;
	}

	/** The line of the script (-1: none). */
	public int getLine() {
		return line;
	}
}
