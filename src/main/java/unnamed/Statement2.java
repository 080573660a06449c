package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An attribute declared by a configuration script ({@code instantiate attribute <name> ... end}, see
 * {@link ScriptParser}): an extra output of the items, shown as a column unless its display mode is HIDE.
 * Every declared attribute is kept by name ({@link #getAll()}); a later declaration of a name replaces the earlier.
 */
public class Statement2 implements Output {

	private static final Map<String, Statement2> declared = Collections.synchronizedMap(new LinkedHashMap<>());

	private final String name;
	private String label;
	private DisplayMode displayMode = DisplayMode.COLOR;
	private List<String> source = new ArrayList<>();

	/** Declares the attribute {@code name}. */
	public Statement2(String name) {
		this.name = name;
		this.label = name;
		if (name != null)
			declared.put(name, this);
	}

	/** Every attribute declared so far, in the order of their declarations. */
	public static Collection<Statement2> getAll() {
		synchronized (declared) {
			return new ArrayList<>(declared.values());
		}
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public String getLabel() {
		return label;
	}

	void setLabel(String label) {
		this.label = label;
	}

	/** How the attribute is shown (HIDE: not shown as a column). */
	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}

	/** The item properties whose values the attribute shows. */
	public List<String> getSource() {
		return source;
	}

	void setSource(List<String> source) {
		this.source = new ArrayList<>(source);
	}

	@Override
	public String toString() {
		return name;
	}
}
