package unnamed;

/** Packs colour channels into an int pixel. */
public class ColorPacker {

	private ColorPacker() {
	}

	/** An opaque RGB pixel of the three channel values (0-255). */
	public static int pack(int r, int g, int b) {
		return 0xff000000 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
	}
}
