package unnamed;

import java.awt.Color;

/**
 * The drawing settings of the screenshot annotation dialog, kept from one dialog to the next.
 */
public class DialogSettings {
	/** Line width in pixels. */
	public int lineWidth = 3;
	/** Font size of text labels in points. */
	public int fontSize = 14;
	/** Colour of lines and text. */
	public Color strokeColor = Color.RED;
	/** Colour of filled areas and text backgrounds (translucent white). */
	public Color fillColor = new Color(255, 255, 255, 128);
}
