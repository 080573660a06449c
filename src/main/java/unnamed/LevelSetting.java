package unnamed;

import java.util.Collections;
import java.util.List;

import config.SettingEntry;
import config.SettingItem;
import config.Settings2;

/** The level settings of the views (the Levels section of {@link SettingsPanel}) and the level offset. */
public final class LevelSetting {

	private static final List<SettingItem> ITEMS = Collections.singletonList(new SettingItem("Detail level",
			"The level of detail of the views", Collections.<SettingEntry>singletonList(new Settings2())));

	private static int offset;

	private LevelSetting() {
	}

	public static List<SettingItem> getItems() {
		return ITEMS;
	}

	public static String getCategory() {
		return "Levels";
	}

	/** The level offset (negative: reversed; 0: not set). */
	public static int getOffset() {
		return offset;
	}

	public static void setOffset(int value) {
		offset = value;
	}

	/** The level in use: the offset. */
	public static int current() {
		return offset;
	}
}
