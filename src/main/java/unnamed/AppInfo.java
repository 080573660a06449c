package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;

import com.cryptlex.lexactivator.LexActivator;
import com.cryptlex.lexactivator.LexActivatorException;
import com.license4j.HardwareID;
import com.license4j.License;
import com.license4j.ValidationStatus;

/**
 * The application licence: a license4j licence read and checked through {@link LicenseManager2}, or a Cryptlex
 * licence (through the Cryptlex stand-in, which always refuses). Also known to some callers as {@code LicenseInfo}.
 */
public class AppInfo {

	/** The date format of expiry dates. */
	private static final String DATE_FORMAT = "dd/MM/yyyy";

	/** The vendor's site, where licences are requested and support is given. */
	private static final String SUPPORT_SITE = "https://www.oblevo.com/";

	/** Obfuscator guards: the callers take their normal path when these are not null. */
	private static final Counter2[] COUNTERS = new Counter2[0];
	private static final ControlToken[] TOKENS = new ControlToken[0];

	private final Settings settings;

	private final LicenseManager2 manager;

	private LicenceType type;

	private String key;

	private boolean activated;

	private String loadMessage = "";

	private String errorMessage = "";

	/** The licence held as text in the configuration folder. */
	public AppInfo(Settings settings, String licenceText) {
		this(settings, Product.MYSURVEYAPPLICATION);
		manager.setLicense(manager.parseLicenseString(licenceText));
		activated = isLicenseActivated();
	}

	/** The licence of {@code product} as the licence manager finds it (see {@link #check(boolean)}). */
	public AppInfo(Settings settings, Product product) {
		this.settings = settings;
		this.manager = new LicenseManager2(product);
		this.type = LicenceType.LICENSE4J;
	}

	/** The licence of {@code product} given by a licence key (license4j or Cryptlex). */
	public AppInfo(Settings settings, Product product, String key) {
		this(settings, product);
		applyKey(key);
	}

	// ---- obfuscator guards

	public static Counter2[] getCounters() {
		return COUNTERS;
	}

	public static ControlToken[] getTokens() {
		return TOKENS;
	}

	public static Counter2[] getFlags() {
		return COUNTERS;
	}

	/** Whether this program version may run under a licence (the licence itself names the versions it allows). */
	public static boolean isSupported(String version) {
		return true;
	}

	/** A date in the given format. */
	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	// ---- check

	/**
	 * Reads and checks the licence through the licence manager (license4j); asks for activation when needed and
	 * {@code interactive}.
	 */
	public boolean check(boolean interactive) {
		if (type == LicenceType.CRYPTLEX) {
			activated = isCryptlexGenuine();
			return activated;
		}
		manager.interactive = interactive;
		boolean edition = manager.checkLicense(settings, interactive);
		activated = edition && isLicenseActivated();
		return activated;
	}

	private boolean isLicenseActivated() {
		License license = manager.getLicense();
		return license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID
				&& (!license.isActivationRequired() || license.isActivationCompleted());
	}

	private static boolean isCryptlexGenuine() {
		try {
			return LexActivator.IsLicenseGenuine() == LexActivator.LA_OK;
		} catch (LexActivatorException e) {
			return false;
		}
	}

	public boolean isValid() {
		return isLicenseValid();
	}

	public boolean isLicenseValid() {
		if (type == LicenceType.CRYPTLEX)
			return activated;
		License license = manager.getLicense();
		return license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID;
	}

	public boolean isActivated() {
		return activated && isLicenseValid();
	}

	/** Lets the licence go (stops floating-licence checks and hands a floating licence back). */
	public void release() {
		LicenseParser.dispose(manager.getLicense(), true);
	}

	public LicenceType getType() {
		return type;
	}

	public LicenceType getLicenceType() {
		return type;
	}

	public LicenseManager2 getLicenseManager() {
		return manager;
	}

	/** The activation dialog is shown whenever a window can be. */
	public boolean isDialogRequired() {
		return !java.awt.GraphicsEnvironment.isHeadless();
	}

	// ---- key and file

	/**
	 * Takes a licence key: a license4j key is validated by license4j, a Cryptlex key goes to Cryptlex.
	 *
	 * @return whether the key gave a valid licence; otherwise {@link #getErrorMessage()} says why
	 */
	public boolean applyKey(String newKey) {
		key = newKey == null ? "" : newKey.trim();
		type = LicenceType.parse(key);
		activated = false;
		switch (type) {
		case CRYPTLEX:
			try {
				LexActivator.SetLicenseKey(key);
				activated = LexActivator.ActivateLicense() == LexActivator.LA_OK;
			} catch (LexActivatorException e) {
				errorMessage = e.getMessage();
			}
			return activated;
		case LICENSE4J:
			manager.setLicense(manager.parseLicenseString(key));
			activated = isLicenseActivated();
			if (!isLicenseValid())
				errorMessage = getStatusText();
			return isLicenseValid();
		default:
			type = LicenceType.LICENSE4J;
			errorMessage = "Not a licence key: " + key;
			return false;
		}
	}

	public String getLicenseKey() {
		if (key != null)
			return key;
		License license = manager.getLicense();
		return license != null && license.getLicenseString() != null ? license.getLicenseString() : "";
	}

	/** The licence file that the manager keeps: the backup one, or the cached one. */
	public File getLicenseFile(boolean cache) {
		return cache ? manager.getCacheFile() : manager.getBackupFile();
	}

	/**
	 * Reads a licence file; a valid licence is kept in the licence folder.
	 */
	public void loadLicenseFile(File file) {
		try {
			String text = FileUtils.readFileToString(file, StandardCharsets.UTF_8);
			manager.setLicense(manager.parseLicenseString(manager.stripLicenseHeader(text)));
			key = null;
			type = LicenceType.LICENSE4J;
			activated = isLicenseActivated();
			loadMessage = getStatusText();
			if (isLicenseValid() && manager.getBackupFile() != null) {
				EdfMode mode = LicenseParser.getMode(manager.getLicense());
				manager.writeLicenseFile(manager.getBackupFile(),
						(mode == null ? EdfMode.EDFSTANDARD : mode).getLabel(), manager.getLicense().getLicenseString());
			}
		} catch (IOException e) {
			loadMessage = e.getMessage();
		}
	}

	public String getLoadMessage() {
		return loadMessage;
	}

	// ---- what the activation dialog shows

	public boolean hasLicense() {
		return manager.getLicense() != null || (type == LicenceType.CRYPTLEX && key != null);
	}

	public String getProductName() {
		License license = manager.getLicense();
		if (license != null && license.getLicenseText() != null && license.getLicenseText().getLicenseProductName() != null)
			return license.getLicenseText().getLicenseProductName();
		return manager.getProduct().name();
	}

	/** The licence id, as the support knows it. */
	public String getToken() {
		License license = manager.getLicense();
		return license != null && license.getLicenseText() != null ? String.valueOf(license.getLicenseText().getLicenseID()) : "";
	}

	public String getStatusText() {
		if (type == LicenceType.CRYPTLEX)
			return activated ? "ACTIVATED" : "NOT ACTIVATED";
		License license = manager.getLicense();
		return license == null ? "NO LICENCE" : String.valueOf(license.getValidationStatus());
	}

	public String getErrorMessage() {
		return errorMessage.isEmpty() ? getStatusText() : errorMessage;
	}

	/** Whether the licence still has to be activated within some days. */
	public boolean hasStatusNote() {
		License license = manager.getLicense();
		return license != null && license.isActivationRequired() && !license.isActivationCompleted()
				&& license.getLicenseActivationDaysRemaining(null) > 0;
	}

	private Date getExpiryDate() {
		License license = manager.getLicense();
		return license != null && license.getLicenseText() != null ? license.getLicenseText().getLicenseExpireDate() : null;
	}

	public String getExpiryText() {
		Date expiry = getExpiryDate();
		return expiry == null ? "" : formatDate(expiry, DATE_FORMAT);
	}

	public boolean isExpired() {
		License license = manager.getLicense();
		return license != null && (license.getValidationStatus() == ValidationStatus.LICENSE_EXPIRED
				|| license.getValidationStatus() == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED);
	}

	/** The activation deadline counted from {@code date} (today when null). */
	public String formatExpiry(Date date) {
		License license = manager.getLicense();
		if (license == null)
			return "";
		int days = license.getLicenseActivationDaysRemaining(date);
		Date from = date == null ? new Date() : date;
		return formatDate(new Date(from.getTime() + days * 86_400_000L), DATE_FORMAT);
	}

	/** A valid licence without expiry date. */
	public boolean isUnrestricted() {
		return isLicenseValid() && getExpiryDate() == null;
	}

	/** A licence read from a file (activated by file), not from a key. */
	public boolean isOffline() {
		return key == null;
	}

	public boolean canActivateManually() {
		License license = manager.getLicense();
		return license != null && license.isActivationRequired() && !license.isActivationCompleted();
	}

	public boolean canDeactivateManually() {
		License license = manager.getLicense();
		return license != null && license.isActivationCompleted();
	}

	public boolean canUpdate() {
		return hasLicense();
	}

	public String getDeviceId() {
		return HardwareID.getHardwareIDFromHostName();
	}

	public String getUserInfo(UserInfoField field) {
		return manager.getUserInfo(field);
	}

	public boolean requiresModeSelection() {
		return !EdfMode.isValid(getEdfMode());
	}

	public EdfMode getEdfMode() {
		EdfMode mode = manager.getLicenseType();
		return mode == null ? EdfMode.UNDEFINED : mode;
	}

	public void setEdfMode(EdfMode mode) {
		manager.setLicenseType(mode);
	}

	// ---- support

	/** The vendor's page to ask for a licence (or, when licensed, for support). */
	public URL getSupportUrl(boolean licensed) {
		try {
			return new URL(SUPPORT_SITE + (licensed ? "support" : "licence"));
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The text the user pastes into the vendor's page. */
	public String getPasteText(boolean licensed) {
		return getProductName() + "\n" + getDeviceId() + (licensed ? "\n" + getLicenseKey() : "");
	}

	/** One entry of the licence, shown as "name: value" (the signed feature of that name; "-" when the licence lacks it). */
	public String getEntry(String name) {
		License license = manager.getLicense();
		String value = license != null && license.getLicenseText() != null
				? license.getLicenseText().getCustomSignedFeature(name) : null;
		return name + ": " + (value == null ? "-" : value);
	}

	public String getSystemInfo() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version") + " ("
				+ System.getProperty("os.arch") + "), Java " + System.getProperty("java.version") + "\n";
	}

	public String getConfigInfo() {
		return "Licence: " + getStatusText() + ", edition " + getEdfMode().getLabel() + ", device " + getDeviceId() + "\n";
	}
}
