package unnamed;

/**
 * A tree row that stands for a group of measured points (the history table).
 */
public interface DataNode2 extends Action2 {

	/** The group behind the row. */
	PointGroup getGroup();
}
