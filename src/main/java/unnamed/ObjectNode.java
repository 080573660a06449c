package unnamed;

/**
 * A tree row that stands for a node holding one of the program's data objects (the albums table).
 */
public interface ObjectNode extends Action2 {

	/** The node behind the row. */
	Holder getNode();

	/** A node holding a data object. */
	interface Holder {
		DataObject getDataObject();
	}
}
