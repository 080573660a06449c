package unnamed;

/**
 * A function of the configuration script language ({@link ScriptParser}): its name and the number of arguments
 * it needs.
 */
public interface Signature {

	/** The name of the function in a script. */
	String symbol();

	/** How many arguments the function needs at least (0: it is written without parentheses). */
	int argCount();
}
