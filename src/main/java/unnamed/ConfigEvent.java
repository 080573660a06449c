/*
 * Event object that hands a ConfigStore2, possibly null, to listener callbacks.
 */
package unnamed;

public class ConfigEvent {
    private ConfigStore2 config = null;

    public ConfigEvent(ConfigStore2 c) {
        this.config = c;
    }

    public ConfigStore2 getConfig() {
        return config;
    }
}
