package unnamed;

/**
 * How a scene object is drawn: not selected, hovered, selected, or with a selected vertex.
 */
public enum SelectionState {
	UNSELECTED, HOVERED, SELECTED, SELECTED_VERTEX;
}
