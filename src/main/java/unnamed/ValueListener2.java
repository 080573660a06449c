/*
 * Event listener type whose single method receives a Binding2 instance.
 */
package unnamed;

import java.util.EventListener;

public interface ValueListener2 extends EventListener
{
	void onValueChanged(final Binding2 binding);
}
