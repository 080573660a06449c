package unnamed;

/**
 * Program-wide graphics preferences, each kept for the normal and the alternate view ({@code alternate} true):
 * the export range (ExportPanel), the texture size in pages (GraphicsSettings) and the level (GameSettings).
 */
public class Preferences {
	private static final int[] range = { 1, 1 };
	private static final int[] textureSize = { 4, 4 };
	private static final int[] level = { 0, 0 };

	private static int slot(boolean alternate) {
		return alternate ? 1 : 0;
	}

	public static int getRange(boolean alternate) {
		return range[slot(alternate)];
	}

	public static void setRange(boolean alternate, int value) {
		range[slot(alternate)] = value;
	}

	public static int getTextureSize(boolean alternate) {
		return textureSize[slot(alternate)];
	}

	public static void setTextureSize(boolean alternate, int value) {
		textureSize[slot(alternate)] = value;
	}

	public static int getLevel(boolean alternate) {
		return level[slot(alternate)];
	}

	public static void setLevel(boolean alternate, int value) {
		level[slot(alternate)] = value;
	}
}
