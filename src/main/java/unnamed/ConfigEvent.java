package unnamed;

public class ConfigEvent {
    private ConfigStore config = null;

    public ConfigEvent(ConfigStore c) {
        this.config = c;
    }

    public ConfigStore getConfig() {
        return config;
    }
}
