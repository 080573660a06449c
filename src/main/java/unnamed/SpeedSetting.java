package unnamed;

import java.util.Collections;
import java.util.List;

import config.SettingEntry;
import config.SettingItem;
import config.Settings2;

/** The movement settings of the views (the Speed section of {@link SettingsPanel}): the mode and the speed. */
public final class SpeedSetting {

	private static final List<SettingItem> ITEMS = Collections.singletonList(new SettingItem("Movement",
			"How the views move", Collections.<SettingEntry>singletonList(new Settings2())));

	private static SpeedMode mode = SpeedMode.MANUAL;
	private static double speed;

	private SpeedSetting() {
	}

	public static List<SettingItem> getItems() {
		return ITEMS;
	}

	public static String getCategory() {
		return "Speed";
	}

	public static SpeedMode getMode() {
		return mode;
	}

	public static void setMode(SpeedMode value) {
		mode = value;
	}

	/** The speed (0: not set). */
	public static double getSpeed() {
		return speed;
	}

	public static void setSpeed(double value) {
		speed = value;
	}

	/** The speed in use. */
	public static double current() {
		return speed;
	}

	/** The speed factor of the mode: 2 when smooth, else 1. */
	public static double factor() {
		return mode == SpeedMode.SMOOTH ? 2 : 1;
	}
}
