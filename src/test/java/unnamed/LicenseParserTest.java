package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.license4j.License;
import com.license4j.ValidationStatus;

/** license4j refuses a licence text and a licence key that are not valid. */
class LicenseParserTest {

	@Test
	void garbageLicenceTextAndKeyAreRefused() {
		License text = new LicenseParser("not a licence", Product.MYSURVEYAPPLICATION).parse(false);
		assertNotEquals(ValidationStatus.LICENSE_VALID, text.getValidationStatus());

		String key = "ABCDE-12345-FGHIJ-67890-KLMNO";
		assertEquals(LicenceType.LICENSE4J, LicenceType.parse(key));
		License fromKey = new LicenseParser(key, 3, LicenseParser.DEFAULT_OPTIONS, Product.MYSURVEYAPPLICATION).decode();
		assertNotEquals(ValidationStatus.LICENSE_VALID, fromKey.getValidationStatus());
		assertNull(LicenseParser.getMode(fromKey));
	}
}
