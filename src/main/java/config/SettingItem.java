package config;

import java.util.List;

/** A named setting with a description and its stored entries (shown by SettingItemPanel and SettingsPanel). */
public class SettingItem {
	private final String name;
	private final String description;
	private final List<SettingEntry> entries;

	public SettingItem(String name, String description, List<SettingEntry> entries) {
		this.name = name;
		this.description = description;
		this.entries = entries;
	}

	public String getName() {
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public List<SettingEntry> getEntries() {
		return this.entries;
	}
}
