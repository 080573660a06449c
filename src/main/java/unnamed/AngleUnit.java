package unnamed;

/**
 * The angle units; the model unit ({@link #PIVOT}) is the radian.
 */
public enum AngleUnit implements Metric {

	DEGREE(Math.PI / 180.0, "\u00b0"),
	RADIAN(1.0, "rad"),
	PIVOT(1.0, "rad");

	private final double factor;
	private final String symbol;

	AngleUnit(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
	}

	@Override
	public Metric getBaseUnit() {
		return RADIAN;
	}

	@Override
	public Channel getChannel() {
		return ChannelGroup.ANGLE.getDefaultChannel();
	}

	@Override
	public double getFactor() {
		return factor;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	/**
	 * @param text
	 *            an angle, with or without a unit symbol
	 * @param orThisUnit
	 *            true to read a number without a symbol in this unit, false to refuse it
	 * @return the angle, or null if the text is not one
	 */
	public Measure<Metric> parse(String text, boolean orThisUnit) {
		return ChannelGroup.parse(text, values(), orThisUnit ? this : null);
	}
}
