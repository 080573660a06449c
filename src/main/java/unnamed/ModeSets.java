package unnamed;

/**
 * The edit step modes a scene object offers: by default, and in multi-mode sessions.
 */
public final class ModeSets {

	public static final StepMode[] defaultModes = { StepMode.DEFAULT, StepMode.TRANSLATE, StepMode.ROTATE };

	public static final StepMode[] alternateModes = { StepMode.DEFAULT, StepMode.TRANSLATE, StepMode.ROTATE };

	private ModeSets() {
	}
}
