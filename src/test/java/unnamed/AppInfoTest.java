package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The application licence through LicenseManager2 and license4j: a garbage license4j key and a Cryptlex key
 * (stand-in) are refused. A start without a licence file: LauncherLicenceIT.
 */
class AppInfoTest {

	@Test
	void badKeysAreRefused() {
		Settings settings = Settings.getInstance();

		AppInfo key = new AppInfo(settings, Product.MYSURVEYAPPLICATION, "ABCDE-12345-FGHIJ-67890-KLMNO");
		assertEquals(LicenceType.LICENSE4J, key.getType());
		assertFalse(key.isValid());

		AppInfo cryptlex = new AppInfo(settings, Product.MYSURVEYAPPLICATION, "ABCDEF-123456-ABCDEF-123456-ABCDEF-123456");
		assertEquals(LicenceType.CRYPTLEX, cryptlex.getType());
		assertFalse(cryptlex.isActivated());
	}
}
