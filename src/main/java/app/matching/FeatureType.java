package app.matching;

/** The kind of image features used for matching: binary ORB or floating-point SIFT descriptors. */
public enum FeatureType {
	ORB, SIFT
}
