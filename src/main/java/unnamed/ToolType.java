package unnamed;

/**
 * The drawing tools of the screenshot annotation dialog and the controls each one uses.
 */
public enum ToolType {
	/** No tool: only the menus are shown. */
	NOTHING(false, false, false, false, true),
	ARROWS(true, false, true, false, false),
	RECTANGLES(true, false, true, true, false),
	CIRCLES(true, false, true, true, false),
	/** Text labels: font size, text colour and background colour. */
	TEXTS(false, true, true, true, false);

	private final boolean lineWidth;
	private final boolean fontSize;
	private final boolean strokeColor;
	private final boolean fillColor;
	private final boolean menus;

	ToolType(boolean lineWidth, boolean fontSize, boolean strokeColor, boolean fillColor, boolean menus) {
		this.lineWidth = lineWidth;
		this.fontSize = fontSize;
		this.strokeColor = strokeColor;
		this.fillColor = fillColor;
		this.menus = menus;
	}

	/** Whether the tool draws with the line width. */
	public boolean hasLineWidth() {
		return lineWidth;
	}

	/** Whether the tool writes text in the font size. */
	public boolean hasFontSize() {
		return fontSize;
	}

	/** Whether the tool uses the stroke colour. */
	public boolean hasStrokeColor() {
		return strokeColor;
	}

	/** Whether the tool uses the fill colour. */
	public boolean hasFillColor() {
		return fillColor;
	}

	/** Whether the dialog's menus are shown while the tool is active. */
	public boolean showsMenus() {
		return menus;
	}
}
