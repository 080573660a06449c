package unnamed;

/**
 * An object that performs the action of an {@link OwnerAction}.
 */
public interface ActionOwner {

	/**
	 * Performs the owner's action.
	 */
	void performAction();
}
