package unnamed;

/**
 * How a frame's panorama is shown: the scan's own image, the split high-resolution (UHD) image, both, the original
 * image, or the depth (Z) image.
 */
public enum RenderMode {
	SCAN, UHD, SCANUHD, ORIG, Z
}
package unnamed;

/**
 * How a view renders the scan images: the original image, with depth (Z), the scan, the high-resolution (UHD)
 * image, or the scan over the UHD image.
 */
public enum RenderMode {
	ORIG, Z, SCAN, UHD, SCANUHD
}
