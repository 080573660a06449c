package unnamed;

/**
 * Units of volume.
 */
public enum VolumeUnit implements Metric {
	METRE3
}
