/*
 * Stand-in for Cryptlex LexActivator (com.cryptlex.lexactivator), which is not on Maven Central and needs its native
 * library and the Cryptlex servers. This stand-in ALWAYS REFUSES: no licence is genuine, every activation fails.
 */
package com.cryptlex.lexactivator;

public class LexActivator {

	/** Status: the licence is genuine and activated (never returned by this stand-in). */
	public static final int LA_OK = 0;

	/** Status: failure. */
	public static final int LA_FAIL = 1;

	private static String licenseKey;

	/** Stores the licence key to activate. */
	public static void SetLicenseKey(String key) throws LexActivatorException {
		if (key == null || key.isBlank())
			throw new LexActivatorException("No Cryptlex licence key");
		licenseKey = key;
	}

	/** Always refuses: Cryptlex cannot be reached here. */
	public static int ActivateLicense() throws LexActivatorException {
		throw new LexActivatorException("Cryptlex activation is not available (stand-in): key "
				+ (licenseKey == null ? "none" : "refused"));
	}

	/** Always LA_FAIL: no Cryptlex licence is genuine here. */
	public static int IsLicenseGenuine() throws LexActivatorException {
		return LA_FAIL;
	}
}
