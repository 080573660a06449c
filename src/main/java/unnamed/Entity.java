package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A scene entity as the link and export tools see it: the list of its named elements.
 */
public class Entity {

	private final List<Item2> items;

	public Entity(List<Item2> items) {
		this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
	}

	/** The entity's elements, in their order. */
	public List<Item2> getItems() {
		return Collections.unmodifiableList(items);
	}
}
