/*
 * Measures string width and height with the font and render context taken from a Graphics2D at
 * construction, so later font changes on that Graphics2D are not seen.
 */
package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * A wrapper of FontRenderContext.
 *
 */
public class TextMetrics {

	private Font font;
	private FontRenderContext renderContext;

	public TextMetrics(Graphics2D g) {
		this.font = g.getFont();
		this.renderContext = g.getFontRenderContext();
	}
	/**
	 * These are logical bounds from Font.getStringBounds, so the height spans the font's full
	 * ascent and descent even for a string such as "a".
	 */
	private Rectangle2D stringBounds(String text) {
		return font.getStringBounds(text, renderContext);
	}
	public double stringWidth(String s) {
		return stringBounds(s).getWidth();
	}
	public double stringHeight(String s) {
		return stringBounds(s).getHeight();
	}

}
