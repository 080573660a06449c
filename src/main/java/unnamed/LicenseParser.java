package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

/**
 * Reads a license4j licence text or licence key and validates it with license4j against the vendor's public key
 * and the product.
 * <p>
 * The vendor's public key is not in the first commit and cannot be recovered; {@link #PUBLIC_KEY} stays empty, so
 * license4j refuses every licence ({@code LICENSE_INVALID}). No key is made here.
 */
public class LicenseParser {

	/** The vendor's license4j public key (not in the first commit: empty, so nothing validates). */
	static final String PUBLIC_KEY = "";

	/** The internal string that licence keys are generated with (none known). */
	public static final String DEFAULT_OPTIONS = "";

	private final String text;

	private final int hardwareIdSelection;

	private final String options;

	private final Product product;

	/** A licence text of {@code product}. */
	public LicenseParser(String text, Product product) {
		this(text, 0, DEFAULT_OPTIONS, product);
	}

	/**
	 * A licence text or licence key of {@code product}; a key is validated with the given hardware id selection
	 * and internal string.
	 */
	public LicenseParser(String text, int hardwareIdSelection, String options, Product product) {
		this.text = text == null ? "" : text.trim();
		this.hardwareIdSelection = hardwareIdSelection;
		this.options = options;
		this.product = product;
	}

	/** Validates the licence text, reporting a refused licence. */
	public License parse() {
		return parse(true);
	}

	/**
	 * Validates the licence text.
	 *
	 * @param interactive whether a refused licence is reported as a warning (otherwise in the debug log)
	 * @return the licence with its validation status; null when there is no text
	 */
	public License parse(boolean interactive) {
		if (text.isEmpty())
			return null;
		License license = LicenseValidator.validate(text, PUBLIC_KEY, product.name(), null, null, null, null);
		report(license, interactive);
		return license;
	}

	/** Validates the text as a licence key when it has the form of one, else as a licence text. */
	public License decode() {
		if (text.isEmpty())
			return null;
		if (LicenceType.parse(text) == LicenceType.LICENSE4J) {
			License license = LicenseValidator.validate(text, PUBLIC_KEY, options, null, null, hardwareIdSelection);
			report(license, false);
			return license;
		}
		return parse(false);
	}

	private void report(License license, boolean interactive) {
		ValidationStatus status = license == null ? null : license.getValidationStatus();
		if (status == ValidationStatus.LICENSE_VALID)
			return;
		if (interactive)
			Log.logger.warn("Licence of " + product + " refused: " + status);
		else
			Log.logger.debug("Licence of " + product + " refused: " + status);
	}

	/**
	 * The edition that a licence is for (its product edition, by label or name); null when there is none.
	 */
	public static EdfMode getMode(License license) {
		if (license == null || license.getLicenseText() == null)
			return null;
		String edition = license.getLicenseText().getLicenseValidProductEdition();
		if (edition == null)
			return null;
		for (EdfMode mode : EdfMode.values()) {
			if (mode.getLabel().equalsIgnoreCase(edition.trim()) || mode.name().equalsIgnoreCase(edition.trim()))
				return mode;
		}
		return null;
	}

	/**
	 * Puts a loaded licence in force: its edition is announced when the licence is valid; a refused licence is
	 * reported.
	 */
	public static void apply(License license, boolean interactive) {
		if (license == null)
			return;
		if (license.getValidationStatus() == ValidationStatus.LICENSE_VALID) {
			EdfMode mode = getMode(license);
			if (mode != null)
				LicenseEventBus.post(mode);
			LicenseText licenseText = license.getLicenseText();
			if (licenseText != null)
				Log.logger.info("Licence " + licenseText.getLicenseID() + " registered to " + licenseText.getUserFullName());
		} else if (interactive) {
			Log.logger.warn("Licence not valid: " + license.getValidationStatus());
		}
	}

	/** The value of a custom (signed, else unsigned) field of the licence; null when it has none. */
	public static String getField(License license, String name) {
		if (license == null || license.getLicenseText() == null)
			return null;
		LicenseText licenseText = license.getLicenseText();
		String value = licenseText.getCustomSignedFeature(name);
		if (value == null)
			value = licenseText.getCustomUnsignedFeature(name);
		return value;
	}

	/**
	 * Lets a licence go: its floating-licence checks stop and, if {@code release}, a floating licence is handed back.
	 */
	public static void dispose(License license, boolean release) {
		if (license == null)
			return;
		license.stopFloatingLicenseCheckTimers();
		if (release)
			license.releaseFloatingLicense();
	}
}
