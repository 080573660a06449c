package unnamed;

/**
 * The state of a scan page: not yet calibrated (its image path is absolute), raw or published (the path is
 * relative to the page node's folder).
 */
public enum PageState {
	INCOMPLETE, RAW, PUBLISHED
}
