package unnamed;

/**
 * The outcome of one step of the {@link ScriptParser}: the step failed, the block must be entered again
 * ({@link #STEP_IN}, an {@code else}), the step succeeded, or the token was not one the step handles.
 */
public enum ParseResult {
	FAILED, STEP_IN, SUCCESS, UNHANDLED
}
