package unnamed;

/** The image kinds of a panorama (frame) view. */
public enum ViewMode3 {
	GEOMETRY, TEXTURE, PREVIEW, TILE, DEFAULT;

	/** Whether this mode shows the focused (full detail) image. */
	public boolean isFocused() {
		return this == TILE || this == TEXTURE;
	}

	/** The same kind of image with the focus switched. */
	public ViewMode3 toggleFocus() {
		return withFocus(!isFocused());
	}

	/** This mode with the focus set or cleared. */
	public ViewMode3 withFocus(boolean focus) {
		if (focus == isFocused())
			return this;
		switch (this) {
			case TILE:
				return PREVIEW;
			case TEXTURE:
				return DEFAULT;
			case PREVIEW:
				return TILE;
			default:
				return TEXTURE;
		}
	}

	/** Colour modes show the texture; the others the gray geometry. */
	public DisplayMode getDisplayMode() {
		return this == GEOMETRY ? DisplayMode.GRAY : DisplayMode.COLOR;
	}

	/** Switches between the gray geometry and the coloured texture. */
	public ViewMode3 toggleColor() {
		return getDisplayMode() == DisplayMode.COLOR ? GEOMETRY : DEFAULT;
	}
}
