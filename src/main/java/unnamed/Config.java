package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

/**
 * A report-output setting: whether it is enabled and the file the reports use, a configuration script
 * ({@link ScriptParser}) naming the extra rows of the property panels; its preview shows the file.
 */
public class Config {

	private static final Config DEFAULTS = new Config();

	private boolean checked;
	private boolean remember;
	private File file;
	/** The report file whose script is applied, and its time of change then. */
	private File parsedFile;
	private long parsedTime;
	/** The nodes of the configuration script applied to the setting ({@link ScriptParser#applyDocument()}). */
	private final Visitor script = new Visitor(null);

	/** The program's report setting. */
	public static Config getDefaults() {
		return DEFAULTS;
	}

	/** The program's report setting (the same as {@link #getDefaults()}). */
	public static Config getInstance() {
		return DEFAULTS;
	}

	/** Whether the report file is in use. */
	public boolean isEnabled() {
		return checked;
	}

	/** How much the readers of the report file log (0: nothing extra). */
	public int getLogLevel() {
		return 0;
	}

	/**
	 * Pass the nodes of the configuration script (the report file, parsed by {@link ScriptParser} when it is new or
	 * changed) that apply to {@code c} to {@code visitor}; true if any did.
	 */
	public boolean visit(Consumer<NodeVisitor> visitor, Context2 c) {
		if (file != null && file.isFile() && (!file.equals(parsedFile) || file.lastModified() != parsedTime)) {
			clearScript();
			parsedFile = file;
			parsedTime = file.lastModified();
			ScriptParser.parseFile(file, Setting.DEFAULT);
		}
		return c != null && script.accept(visitor::accept, c);
	}

	/**
	 * Adds a node of a parsed configuration script (a condition with the nodes under it, or a node function) to
	 * the program's setting: {@link #visit} passes its nodes for the elements it applies to.
	 */
	public static void apply(NodeVisitor node) {
		if (node instanceof Visitor)
			DEFAULTS.script.addNode((Visitor) node);
	}

	/** Removes the nodes of the configuration scripts applied so far. */
	public void clearScript() {
		script.getNodes().clear();
	}

	/**
	 * The property key that a script names {@code name} for the element {@code c} (its name ignoring case,
	 * {@code -} for {@code _}): one of the element's own keys, else a general property (an output first); null if none.
	 */
	public AttributeKey lookup(String name, Context2 c) {
		if (name == null)
			return null;
		String wanted = name.replace('-', '_');
		java.util.stream.Stream<AttributeKey> keys = java.util.stream.Stream.concat(
				c instanceof Ancestor ? ((Ancestor) c).streamChildren() : java.util.stream.Stream.empty(),
				java.util.stream.Stream.concat(java.util.stream.Stream.of(PropertyKind.values()),
						java.util.stream.Stream.of(Props.values())));
		return keys.filter(key -> (key instanceof Enum<?> ? ((Enum<?>) key).name() : key.toString())
				.equalsIgnoreCase(wanted)).findFirst().orElse(null);
	}

	/**
	 * The column that a script names {@code name} for the element {@code c}: an attribute the script declared, else
	 * a property key that is an output ({@link #lookup}); null if none.
	 */
	public Output findColumn(String name, Context2 c) {
		for (Statement2 attribute : Statement2.getAll())
			if (attribute.name().equals(name))
				return attribute;
		AttributeKey key = lookup(name, c);
		return key instanceof Output ? (Output) key : null;
	}

	/** The property that a script node ({@code property(p)}) names, if {@code c} has a value for it (else null). */
	public static Match match(VisitedNode node, Context2 c) {
		if (node instanceof FunctionNode && ((FunctionNode) node).getKind() == NodeCall.PROPERTY) {
			AttributeKey key = DEFAULTS.lookup(((FunctionNode) node).getArguments().get(0).asText(), c);
			return key instanceof Output && c.getValue(key) != null ? new Match((Output) key) : null;
		}
		return null;
	}

	/** The program's setting (the one {@link #getDefaults()} gives). */
	public static Config current() {
		return DEFAULTS;
	}

	/** Whether the import dialog keeps its options for the next import. */
	public boolean isRemember() {
		return remember;
	}

	public void setRemember(boolean remember) {
		this.remember = remember;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/** What the setting will use: the content of the chosen file (nothing while disabled or without a file). */
	public Preview getPreview() {
		return new Preview(checked ? file : null);
	}

	/** The preview of a report setting as text. */
	public static class Preview {
		private final File file;

		Preview(File file) {
			this.file = file;
		}

		public String toText() {
			if (file == null || !file.isFile())
				return "";
			try {
				return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			} catch (IOException e) {
				return e.getMessage();
			}
		}
	}

	/** The property key of the node whose name is {@code name} (ignoring case), null if it has none. */
	public AttributeKey findKey(String name, Node2 node) {
		return node.streamChildren().filter(key -> key.toString().equalsIgnoreCase(name)).findFirst().orElse(null);
	}
}
