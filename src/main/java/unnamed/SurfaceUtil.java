package unnamed;

/**
 * The surface a reference frame is dragged on in a view: active while the view's overlay is editing, and the
 * frame it gives an item (the item's own frame).
 */
public class SurfaceUtil {

	private final Constraint3 view;

	public SurfaceUtil(Constraint3 view) {
		this.view = view;
	}

	/** Whether the view has a surface to drag on (it shows a group). */
	public boolean isActive() {
		return view != null && view.getGroup() != null;
	}

	/** The frame of an item on the surface. */
	public Axes frameOf(Object item) {
		return item instanceof GroupNode ? ((GroupNode) item).frame : new Axes();
	}
}
