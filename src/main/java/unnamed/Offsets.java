package unnamed;

import java.awt.Color;

/**
 * Colour ramp over seven deviation breakpoints (far below, below, just below, zero, just above, above, far above):
 * blue below the tolerance band, green inside it, yellow to red above it. Values between two breakpoints are
 * interpolated; values outside the outer breakpoints take the outer colours.
 */
public class Offsets {

	private static final Color[] COLORS = { Color.BLUE, Color.CYAN, Color.GREEN, Color.GREEN, Color.GREEN, Color.YELLOW, Color.RED };

	private final float[] breakpoints;

	public Offsets(float farBelow, float below, float nearBelow, float zero, float nearAbove, float above, float farAbove) {
		breakpoints = new float[] { farBelow, below, nearBelow, zero, nearAbove, above, farAbove };
	}

	public Color colorAt(float value) {
		if (value <= breakpoints[0])
			return COLORS[0];
		for (int i = 1; i < breakpoints.length; i++) {
			if (value <= breakpoints[i]) {
				float span = breakpoints[i] - breakpoints[i - 1];
				float t = span > 0 ? (value - breakpoints[i - 1]) / span : 1f;
				Color a = COLORS[i - 1], b = COLORS[i];
				return new Color(Math.round(a.getRed() + t * (b.getRed() - a.getRed())),
						Math.round(a.getGreen() + t * (b.getGreen() - a.getGreen())),
						Math.round(a.getBlue() + t * (b.getBlue() - a.getBlue())));
			}
		}
		return COLORS[COLORS.length - 1];
	}
}
