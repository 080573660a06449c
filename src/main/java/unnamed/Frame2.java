package unnamed;

/**
 * A block the {@link ScriptParser} is in (a condition, a group, a declaration) and the line it started on.
 */
public class Frame2 {

	private final ParseState state;
	private final int line;

	public Frame2(ParseState state, int line) {
		this.state = state;
		this.line = line;
	}

	public ParseState getState() {
		return state;
	}

	public int getLine() {
		return line;
	}

	@Override
	public String toString() {
		return state + "@" + line;
	}
}
