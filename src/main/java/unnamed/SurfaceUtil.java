package unnamed;

/**
 * The surface a reference frame is dragged on in a view: active while the view's overlay is editing, and the
 * frame it gives an item (the item's own frame).
 */
public class SurfaceUtil {

	private final Constraint3 view;

	/** The overlay's edit step mode (0 none, 1 translate, 2 rotate: {@link StepMode}'s order). */
	public final int mode;

	public SurfaceUtil(Constraint3 view) {
		this.view = view;
		this.mode = GeometryOverlay.getInstance().mode.ordinal();
	}

	/** Whether the view has a surface to drag on (it shows a group). */
	public boolean isActive() {
		return view != null && view.getGroup() != null;
	}

	/** The frame of an item on the surface. */
	public Axes frameOf(Object item) {
		if (item instanceof InspectedItem inspected && inspected.getFrame(1) != null)
			return inspected.getFrame(1);
		return item instanceof GroupNode ? ((GroupNode) item).frame : new Axes();
	}
}
