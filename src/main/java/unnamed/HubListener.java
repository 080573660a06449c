package unnamed;

import java.util.EventListener;

/**
 * A listener registered with an {@link EventHub}.
 */
public interface HubListener extends EventListener {
}
