package unnamed;

import java.util.List;

/**
 * A file of several pages (the 2-D images) and layers (the 3-D scans) that are read from it.
 */
interface Pageable {

	List<Page> getPages();

	List<Layer2> getLayers();

	/** Gives the file up: it is no longer read. */
	void release();
}
