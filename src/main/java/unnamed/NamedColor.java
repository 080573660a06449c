package unnamed;

import java.awt.Color;

import gfx.Vec3;

/**
 * The named base colours of the render presets, each a {@link java.awt.Color Color} with its name and its
 * Java3D colour vector.
 *
 */
public enum NamedColor {
	COLOR_WHITE("white", Color.WHITE),
	COLOR_RED("red", Color.RED),
	COLOR_GREEN("green", Color.GREEN),
	COLOR_BLUE("blue", Color.BLUE),
	COLOR_YELLOW("yellow", Color.YELLOW),
	COLOR_LIGHT_GRAY("lightGray", Color.LIGHT_GRAY),
	COLOR_DARK_GRAY("darkGray", Color.DARK_GRAY),
	COLOR_BLACK("black", Color.BLACK);

	private final String name;
	private final Color color;

	/**
	 * Constructs a pair of a string representing a color and the color.
	 * 
	 * @param name name of the color
	 * @param color the color
	 */
	NamedColor(String name, Color color) {
		this.name = name;
		this.color = color;
	}

	/**
	 * Returns the color name.
	 * 
	 * @return the color name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the color.
	 * 
	 * @return the color.
	 */
	public Color getColor() {
		return color;
	}

	public Color color() {
		return color;
	}

	/** The colour as a Java3D colour vector (components 0..1). */
	public Vec3 vector() {
		return new Vec3(color.getRed() / 255F, color.getGreen() / 255F, color.getBlue() / 255F);
	}
}
