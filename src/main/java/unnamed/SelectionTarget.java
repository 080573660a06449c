package unnamed;

/**
 * What the step and toggle panels act on: the selected entities or the whole selection group.
 */
public enum SelectionTarget {
	SELECTED,
	GROUP
}
