package unnamed;

/** Limits of the export ranges (ExportPanel). */
public class RangeLimits {
	/** The largest range a user can choose. */
	public static int maxRange = 10;
}
