package unnamed;

/**
 * How a view places its content: fitted to the view by itself, or left where the user put it.
 */
public enum ViewMode {
	AUTOMATIC, MANUAL
}
