package unnamed;

/**
 * The dates a project keeps (option {@code date.<name in lower case>} of the project, as yyyy-MM-dd).
 */
public enum DateKind {
	DATE_SURVEY;
}
