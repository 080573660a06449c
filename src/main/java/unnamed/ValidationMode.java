package unnamed;

/**
 * How the documents of the validation workflow are handled: saved directly (DEFAULT), optionally sent to validation
 * (VALIDATION) or always sent to validation (MANDATORYVALIDATION). The mode is the value of an Environment setting.
 */
public enum ValidationMode {
	DEFAULT, VALIDATION, MANDATORYVALIDATION;

	/** Whether documents of this mode go through the validation service. */
	public boolean requiresValidation() {
		return this != DEFAULT;
	}
}
