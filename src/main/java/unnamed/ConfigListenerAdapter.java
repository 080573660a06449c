/*
 * Supplies empty bodies for five ConfigListener callbacks, so subclasses override only what they
 * need; onUpdate stays abstract and every concrete subclass must implement it.
 */
package unnamed;

public abstract class ConfigListenerAdapter implements ConfigListener {
    @Override
    public void onLoad(ConfigEvent event) {
    }

    @Override
    public void onStart(ConfigEvent event) {
    }

    @Override
    public void onStop(ConfigEvent event) {
    }

    @Override
    public void onError(ConfigEvent event) {
    }

    @Override
    public void onClose(ConfigEvent event) {
    }
}
