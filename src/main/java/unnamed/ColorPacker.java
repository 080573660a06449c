package unnamed;

/** Packs colour channels into an int pixel. */
public class ColorPacker {

	private ColorPacker() {
	}

	/** An opaque RGB pixel of the three channel values (0-255). */
	public static int pack(int r, int g, int b) {
		return 0xff000000 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
	}

	/**
	 * The colour of a surface lit from direction {@code light}: an ambient part and a part by the angle between the
	 * normal and the light (both faces lit); no normal or light: the colour itself.
	 *
	 * @param view the direction the surface is seen from (not needed for diffuse shading)
	 */
	public static java.awt.Color shade(int rgb, gfx.Vector3 normal, gfx.Vector3 light, gfx.Vector3 view) {
		java.awt.Color color = new java.awt.Color(rgb);
		if (normal == null || light == null || normal.length() == 0 || light.length() == 0) {
			return color;
		}
		double f = 0.4 + 0.6 * Math.abs(normal.dot(light)) / (normal.length() * light.length());
		return new java.awt.Color((int) Math.min(255, color.getRed() * f), (int) Math.min(255, color.getGreen() * f),
				(int) Math.min(255, color.getBlue() * f));
	}
}
