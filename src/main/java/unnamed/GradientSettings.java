package unnamed;

/** The gradient mode used by the colour settings. */
public class GradientSettings {
	private static GradientMode mode = GradientMode.LINEAR;

	public static GradientMode getMode() {
		return mode;
	}
}
