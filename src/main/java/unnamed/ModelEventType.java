package unnamed;

/**
 * The changes a scene object or a group reports to its listeners.
 */
public enum ModelEventType {
	ITEM_ADDED, GROUP_MODIFIED, GROUP_MODIFIED_LIGHT, STRUCTURE_MODIFIED, MATRIX_MODIFIED, RECALCULATE_SHAPE,
	SELECTED_VERTEX_INDEX_MODIFIED
}
