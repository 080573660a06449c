package unnamed;

import java.util.List;

/**
 * A store of project entries ({@link Builder}).
 */
public interface ItemStore {

	/** The entries, the most used first. */
	List<Builder> getItems();
}
