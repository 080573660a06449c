package unnamed;

/**
 * How a notification card is shown: in a hover popup or in the list.
 */
public enum ViewState {
	HOVER, LIST
}
