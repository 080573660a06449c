package unnamed;

/**
 * What a simple tree view shows: the rows of the tree.
 */
public interface TreeHostBase {

	/** The rows of the whole tree. */
	DataSet getRoot();
}
