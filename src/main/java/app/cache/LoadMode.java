package app.cache;

/** When the image of a panorama channel is read. */
public enum LoadMode {
	/** At once, when the channel is asked for. */
	PRELOAD
}
