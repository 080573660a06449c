package unnamed;

/**
 * How a view renders the scan images (a frame's panorama): the original image, with depth (Z), the scan, the high-resolution (UHD)
 * image, or the scan over the UHD image.
 */
public enum RenderMode {
	ORIG, Z, SCAN, UHD, SCANUHD
}
