package unnamed;

/**
 * A node that has a name of its own (shown in the node trees).
 */
public interface Named {

	String getName();
}
