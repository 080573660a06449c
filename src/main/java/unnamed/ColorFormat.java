package unnamed;

/**
 * The colour layouts of a scan's points.
 */
public enum ColorFormat {
	/** PTX points with RGB colour and a grey intensity. */
	PTXRGBBW
}
