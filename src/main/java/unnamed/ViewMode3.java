package unnamed;

/** The image kinds of a panorama (frame) view. */
public enum ViewMode3 {
	GEOMETRY, TEXTURE, PREVIEW, TILE, DEFAULT
}
