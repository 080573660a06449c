package unnamed;

/**
 * The length units; the model unit ({@link #PIVOT}) is the metre.
 */
public enum HorizontalAxis implements Metric {

	METRE(1.0, "m"),
	CENTIMETER(0.01, "cm"),
	DECIMETER(0.1, "dm"),
	INCH(0.0254, "in"),
	PIVOT(1.0, "m");

	private final double factor;
	private final String symbol;

	HorizontalAxis(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
	}

	@Override
	public Metric getBaseUnit() {
		return METRE;
	}

	@Override
	public Channel getChannel() {
		return ChannelGroup.LENGTH.getDefaultChannel();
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
	 *            a length, with or without a unit symbol (without one it is in metres)
	 * @return the length in metres, or null if the text is not a length
	 */
	public static Double parse(String text) {

		Measure<Metric> measure = ChannelGroup.parse(text, values(), METRE);
		return measure == null ? null : measure.convertTo(METRE).doubleValue();
	}
}
