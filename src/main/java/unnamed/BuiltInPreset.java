package unnamed;

/**
 * The fixed colour palette presets of the 3D colour settings (ColorSettingsPanel):
 * width = gradient levels, height = brightness in percent, visible = colours enabled.
 */
public enum BuiltInPreset implements Dimensioned {
	SMALL("Small", 5, 0),
	MEDIUM("Medium", 10, 20),
	POWERFUL("Powerful", 20, 50);

	private final String label;
	private final int level;
	private final int brightness;

	BuiltInPreset(String label, int level, int brightness) {
		this.label = label;
		this.level = level;
		this.brightness = brightness;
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
		return true;
	}

	/** Built-in presets are fixed. */
	@Override
	public void setWidth(int newWidth) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setHeight(int newHeight) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setVisible(boolean isVisible) {
		throw new UnsupportedOperationException();
	}

	@Override
	public String toString() {
		return this.label;
	}
}
