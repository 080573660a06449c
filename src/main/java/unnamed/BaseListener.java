/*
 * Abstract Listener whose onPayload does nothing, so subclasses need not override it.
 */
package unnamed;

public abstract class BaseListener implements Listener{

	@Override
	public void onPayload(Payload payload) {

	}

}
