package config;

/**
 * A setting with a level (0 to 6) and four on/off options, edited by one OptionPanel row.
 */
public class Settings2 implements SettingEntry {
	public static final int MAX_LEVEL = 6;

	private int level;
	private boolean changed;
	private boolean firstOption;
	private boolean secondOption;
	private boolean thirdOption;
	private boolean fourthOption;

	public int getLevel() {
		return this.level;
	}

	/**
	 * @param clamp keep the level within 0..{@link #MAX_LEVEL}
	 * @param markChanged remember that the setting was changed by the user
	 */
	public void setLevel(int level, boolean clamp, boolean markChanged) {
		this.level = clamp ? Math.max(0, Math.min(MAX_LEVEL, level)) : level;
		this.changed |= markChanged;
	}

	/** True once the level was set with {@code markChanged}. */
	public boolean isChanged() {
		return this.changed;
	}

	public boolean isFirstOption() {
		return this.firstOption;
	}

	public void setFirstOption(boolean value) {
		this.firstOption = value;
	}

	public boolean isSecondOption() {
		return this.secondOption;
	}

	public void setSecondOption(boolean value) {
		this.secondOption = value;
	}

	public boolean isThirdOption() {
		return this.thirdOption;
	}

	public void setThirdOption(boolean value) {
		this.thirdOption = value;
	}

	public boolean isFourthOption() {
		return this.fourthOption;
	}

	public void setFourthOption(boolean value) {
		this.fourthOption = value;
	}
}
