package unnamed;

/**
 * Follows the changes of the scene model for an item manager: a change of an item's target is handed to the
 * manager ({@link AbstractItemManager#onItemChange}).
 */
public class ChangeListener2 implements ModelListener2 {

	private final AbstractItemManager manager;

	public ChangeListener2(AbstractItemManager manager) {
		this.manager = manager;
	}

	@Override
	public void onItemEvent(ModelEvent event) {
		Constraint2 target = event.getConstraint();
		if (target == null) {
			return;
		}
		for (Item item : manager.getItems()) {
			if (item.getTarget() == target) {
				manager.onItemChange(item, event);
			}
		}
	}
}
