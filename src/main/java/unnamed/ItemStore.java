package unnamed;

import java.util.List;

/**
 * A store of project entries ({@link Builder}).
 */
public interface ItemStore {

	/** The entries, the most used first. */
	List<Builder> getItems();

	/** The entry of the project {@code fileRef}, made if there is none yet. */
	Builder getOrCreateItem(Settings settings, FileRef fileRef);
}
