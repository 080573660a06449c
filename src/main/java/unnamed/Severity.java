package unnamed;

/**
 * The severity of a line of an import report, with its numeric level.
 */
public enum Severity {
	INFO(0), WARNING(1), ERROR(2);

	private final int level;

	Severity(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
