package unnamed;

/**
 * What an imported image is: a virtual (rendered) view, a point of interest, a panorama, or an ultra-high-definition
 * panorama.
 */
public enum ImageType {
	VIRTUAL,
	POI,
	PANO,
	UHD
}
