package unnamed;

/**
 * The processing stage a {@link StatusMessage} reports on.
 */
public enum Stage {
	DETECT, PROPAG, TEXTURING
}
