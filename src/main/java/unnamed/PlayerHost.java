package unnamed;

import java.util.List;

/**
 * Holder of inspected items (plates, frames, planar shapes) that ItemRules searches for item partners and groups.
 */
public interface PlayerHost {
	List<InspectedItem> getItems();
}
