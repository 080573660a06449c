package unnamed;

/**
 * The commands of the configuration script language: {@code alias <name> <value>} (a symbol that stands for
 * a value), {@code import <file>} (reads another script at this point) and {@code version <source>}.
 */
public enum ScriptCommand {
	ALIAS("alias"), IMPORT("import"), VERSION("version"), UNDEFINED("");

	private final String code;

	ScriptCommand(String code) {
		this.code = code;
	}

	/** The word of the command. */
	public String code() {
		return code;
	}

	/** The command written {@code symbol}, UNDEFINED if none. */
	public static ScriptCommand fromSymbol(String symbol) {
		for (ScriptCommand command : values())
			if (command != UNDEFINED && command.code.equals(symbol))
				return command;
		return UNDEFINED;
	}
}
