package unnamed;

/**
 * The edition of the application licence. The licence files carry it in their header
 * ({@link LicenseManager2#formatLicenseHeader(String)} writes the label).
 */
public enum EdfMode {
	UNDEFINED("Undefined"),
	EDFSTANDARD("Standard"),
	EDFAVANCEE("Avancee"),
	DISCOVERPLUS("Discover+"),
	STANDARD("Standard+"),
	EXPERT("Expert"),
	DISTRIB("Distrib");

	/** The start of the header line, as {@link LicenseManager2#formatLicenseHeader(String)} writes it. */
	private static final String HEADER = "#### EDITION=";

	private final String label;

	EdfMode(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/** The message key of the label (see {@link Messages}); a key the bundle lacks stands for itself: the label. */
	public String getLabelKey() {
		return label;
	}

	/** A mode is valid when it is set and defined. */
	public static boolean isValid(EdfMode mode) {
		return mode != null && mode != UNDEFINED;
	}

	/**
	 * The edition named in a licence file header ("#### EDITION=label ####"); UNDEFINED when there is none.
	 */
	public static EdfMode fromHeader(String text) {
		if (text == null)
			return UNDEFINED;
		int start = text.indexOf(HEADER);
		if (start < 0)
			return UNDEFINED;
		start += HEADER.length();
		int end = text.indexOf(' ', start);
		int eol = text.indexOf('\n', start);
		if (end < 0 || (eol >= 0 && eol < end))
			end = eol;
		String value = (end < 0 ? text.substring(start) : text.substring(start, end)).trim();
		for (EdfMode mode : values()) {
			if (mode.label.equalsIgnoreCase(value) || mode.name().equalsIgnoreCase(value))
				return mode;
		}
		return UNDEFINED;
	}
}
