package unnamed;

/**
 * The definition of a named level of an {@link EventHub}: its name, its label (key) and the name of its parent level
 * (null for a level under the root).
 */
public class ChildDef {

	public final String name;
	public final String label;
	public final String parent;

	public ChildDef(String name, String label, String parent) {
		this.name = name;
		this.label = label;
		this.parent = parent;
	}
}
