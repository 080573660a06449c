package unnamed;

/** A tree item that selects itself (in the scene) when its row is selected. */
public interface SelectableAction extends Action2 {
	void select();
}
