package unnamed;

/**
 * The products that have their own licence.
 */
public enum Product {
	MYSURVEYAPPLICATION("mysurvey"),
	MYSURVEYPROJECT("mysurveyproject"),
	MYSURVEYADMIN("mysurveyadmin");

	private final String prefix;

	Product(String prefix) {
		this.prefix = prefix;
	}

	/** The start of the licence file names of this product. */
	public String getPrefix() {
		return prefix;
	}
}
