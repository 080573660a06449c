package unnamed;

/**
 * The image layers and caches of a panorama.
 */
public enum ImageChannel {
	MAIN, AUX, TEMP, FULL, DISPLAY, COLOR, COLOR_IMAGE, GEOMETRY, LUMINANCE, MESH, MAIN_BAND, MAIN_BAND_ALTERNATE,
	NEXT_BAND, NEXT_BAND_ALTERNATE, PRELOAD_IMAGE, PRELOAD_MESH
}
