package unnamed;

/**
 * How a sequence (folder) is played: as a standard sequence or as a camera sequence.
 */
public enum PlaybackMode {
	Sequenceur_Standard, Sequenceur_Camera
}
