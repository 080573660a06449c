package unnamed;

/** The edit handles the planar shapes offer in a view: moving and turning them. */
public class HandleSet {

	public static final StepMode[] handles = { StepMode.TRANSLATE, StepMode.ROTATE };
}
