/*
 * Stand-in for the CAD Exchanger SDK (cadex.*), which is not available: a plain class with only the
 * members this program calls. It reads and converts nothing.
 */
package cadex;

/** Stand-in for the CAD Exchanger licence manager: there is no key, so activation always refuses. */
public class LicenseManager {

	public static boolean Activate(String key) {
		return false;
	}
}
