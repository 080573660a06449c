package unnamed;

/**
 * The view state of a scene object: locked, visible, frozen, the draw flag last set, the selected vertex, the
 * picked part and the object attached to it. (Not the message panels' {@link ViewState}.)
 */
public class SceneViewState {

	private boolean locked;
	private boolean visible = true;
	private boolean frozen;
	private DrawMode flagKey = DrawMode.DRAWN;
	private boolean flagValue = true;
	private int selectedVertex = -1;
	private Selection selection;
	private Object object;

	/** Takes over the state of another object. */
	public void copyFrom(SceneViewState other) {
		locked = other.locked;
		visible = other.visible;
		frozen = other.frozen;
		flagKey = other.flagKey;
		flagValue = other.flagValue;
		selectedVertex = other.selectedVertex;
		selection = other.selection;
		object = other.object;
	}

	public DrawMode getFlagKey() {
		return flagKey;
	}

	public boolean getFlagValue() {
		return flagValue;
	}

	public int getSelectedVertex() {
		return selectedVertex;
	}

	public Object getObject() {
		return object;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public Selection getSelection() {
		return selection;
	}
}
