/*
 * Event listener contract with a single callback, onPayload, which takes a Payload.
 */
package unnamed;

import java.util.EventListener;

public interface Listener extends EventListener {

	public void onPayload(Payload payload);
}
