package unnamed;

/**
 * Follows the state of the application for an item manager: when the session's views change, the manager's active
 * items are applied again (once the manager is ready).
 */
public class StateListener implements ValueListener {

	private final AbstractItemManager manager;

	public StateListener(AbstractItemManager manager) {
		this.manager = manager;
	}

	@Override
	public void onChange(ValueEvent event) {
		if (manager.getState() == LoadState.READY) {
			manager.applyAll();
		}
	}
}
