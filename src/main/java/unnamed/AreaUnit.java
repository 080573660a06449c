package unnamed;

/**
 * Units of area.
 */
public enum AreaUnit implements Metric {
	METRE2
}
