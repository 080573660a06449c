package app.cache;

/**
 * Which points of a cloud are kept when it is written or converted.
 */
public enum PointFilter {
	/** All points. */
	STANDARD,
	/** The points that pass the quality test of the octree conversion. */
	octreeFilterPointQuality
}
