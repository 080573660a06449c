package unnamed;

/**
 * How a frame's panorama is shown: the scan's own image, the split high-resolution (UHD) image, both, the original
 * image, or the depth (Z) image.
 */
public enum RenderMode {
	SCAN, UHD, SCANUHD, ORIG, Z
}
