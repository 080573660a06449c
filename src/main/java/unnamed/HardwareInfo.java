package unnamed;

/**
 * Guard flags of the obfuscated native-library and licence code (read in its ifs): null on the normal path.
 */
public final class HardwareInfo {

	private HardwareInfo() {
	}

	public static int[] getFlags() {
		return null;
	}
}
