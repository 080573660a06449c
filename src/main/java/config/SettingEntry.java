package config;

/** One stored setting of a {@link SettingItem}; {@link Settings2} is the kind the settings panels can edit. */
public interface SettingEntry {
}
