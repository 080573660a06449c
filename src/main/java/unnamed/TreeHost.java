package unnamed;

/**
 * What a tree view shows: the rows of the tree, built anew on request.
 */
public interface TreeHost {

	/** The rows of the whole tree. */
	DataSet getRoot();

	/** The rows the view starts with. */
	DataSet getData();

	/** Drops the host's selection and state. */
	void reset();
}
