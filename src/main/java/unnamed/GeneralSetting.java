package unnamed;

import java.util.Collections;
import java.util.List;

import config.SettingEntry;
import config.SettingItem;
import config.Settings2;

/** The general display settings (the General section of {@link SettingsPanel}). */
public final class GeneralSetting {

	private static final List<SettingItem> ITEMS = Collections.singletonList(new SettingItem("Display",
			"General display options", Collections.<SettingEntry>singletonList(new Settings2())));

	private GeneralSetting() {
	}

	public static List<SettingItem> getItems() {
		return ITEMS;
	}

	public static String getCategory() {
		return "General";
	}
}
