package unnamed;

/**
 * Obfuscator guard read by PointCloud: 0 on the normal path.
 */
public class RuntimeMode {

	public static int getMode() {
		return 0;
	}
}
