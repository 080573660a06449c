package unnamed;

/**
 * Tuning constants of the fitting code.
 */
public class Constants2 {

	/** Arc model passed to {@link SphereSampler#fitArc}: a full circle (algebraic fit). */
	public static int ARC_TYPE = 0;
}
