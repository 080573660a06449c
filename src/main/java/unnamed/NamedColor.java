package unnamed;

import java.awt.Color;

import javafx.util.Pair;

/**
 * Immutable pair of a {@link java.awt.Color Color} and a string representing 
 * the color.
 *
 */
public class NamedColor extends Pair<String, Color> {

	/**
	 * Constructs a pair of a string representing a color and the color.
	 * 
	 * @param name name of the color
	 * @param color the color
	 */
	public NamedColor(String name, Color color) {
		super(name, color);

	}

	/**
	 * Returns the color name.
	 * 
	 * @return the color name.
	 */
	public String getName() {
		return getKey();
	}

	/**
	 * Returns the color.
	 * 
	 * @return the color.
	 */
	public Color getColor() {
		return getValue();
	}
}
