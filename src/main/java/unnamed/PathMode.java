package unnamed;

/**
 * Where a path panel's folder lies ({@link PathChooserPanel#getMode()}): under the application folder, under the
 * project folder, or anywhere the user chose.
 */
public enum PathMode {
	APPLICATION, PROJECT, CUSTOM
}
