package unnamed;

import java.util.List;

/**
 * An entity whose elements lie on the ground (a group of markers on the floor): the projection export lays its
 * points on the ground plane below the camera and draws the group first.
 */
public class ItemGroup extends Entity {

	public ItemGroup(List<Item2> items) {
		super(items);
	}
}
