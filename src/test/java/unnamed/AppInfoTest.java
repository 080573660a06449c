package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The application licence through LicenseManager2 and license4j: without a licence file there is no valid
 * licence, a garbage license4j key and a Cryptlex key (stand-in) are refused.
 */
class AppInfoTest {

	@Test
	void noLicenceFileAndBadKeysAreRefused() {
		Settings settings = Settings.getInstance();

		AppInfo none = new AppInfo(settings, Product.MYSURVEYAPPLICATION);
		assertFalse(none.check(false));
		assertFalse(none.isValid());

		AppInfo key = new AppInfo(settings, Product.MYSURVEYAPPLICATION, "ABCDE-12345-FGHIJ-67890-KLMNO");
		assertEquals(LicenceType.LICENSE4J, key.getType());
		assertFalse(key.isValid());

		AppInfo cryptlex = new AppInfo(settings, Product.MYSURVEYAPPLICATION, "ABCDEF-123456-ABCDEF-123456-ABCDEF-123456");
		assertEquals(LicenceType.CRYPTLEX, cryptlex.getType());
		assertFalse(cryptlex.isActivated());
	}
}
