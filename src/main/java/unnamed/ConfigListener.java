/*
 * Listener interface for configuration events, each callback receiving a ConfigEvent: load,
 * update, start, stop, error, close.
 */
package unnamed;

import java.util.EventListener;

public interface ConfigListener extends EventListener {
    void onLoad(ConfigEvent event);

    void onUpdate(ConfigEvent event);

    void onStart(ConfigEvent event);

    void onStop(ConfigEvent event);

    void onError(ConfigEvent event);

    void onClose(ConfigEvent event);
}
