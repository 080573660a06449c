package unnamed;

/**
 * The user's own colour palette settings (ColorSettingsPanel): gradient levels (width), brightness in
 * percent (height) and whether colours are on (visible). {@link #toPreset()} gives the built-in preset
 * with the same values, or this custom one.
 */
public class PalettePreset implements Dimensioned {
	private int level = 10;
	private int brightness;
	private boolean enabled = true;

	public PalettePreset() {
	}

	public PalettePreset(int level, int brightness, boolean enabled) {
		this.level = level;
		this.brightness = brightness;
		this.enabled = enabled;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The built-in preset with these values, or this preset if none matches. */
	public Dimensioned toPreset() {
		for (BuiltInPreset preset : BuiltInPreset.values()) {
			if (preset.getWidth() == this.level && preset.getHeight() == this.brightness && preset.isVisible() == this.enabled) {
				return preset;
			}
		}
		return this;
	}

	@Override
	public int getWidth() {
		return this.level;
	}

	@Override
	public int getHeight() {
		return this.brightness;
	}

	@Override
	public boolean isVisible() {
		return this.enabled;
	}

	@Override
	public void setWidth(int newWidth) {
		this.level = newWidth;
	}

	@Override
	public void setHeight(int newHeight) {
		this.brightness = newHeight;
	}

	@Override
	public void setVisible(boolean isVisible) {
		this.enabled = isVisible;
	}

	@Override
	public String toString() {
		return "Custom";
	}
}
