package unnamed;

/**
 * The surface units; the model unit ({@link #PIVOT}) is the square metre.
 */
public enum AreaUnit implements Metric {

	METRE2(1.0, "m\u00b2"),
	PIVOT(1.0, "m\u00b2");

	private final double factor;
	private final String symbol;

	AreaUnit(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
	}

	@Override
	public Metric getBaseUnit() {
		return METRE2;
	}

	@Override
	public Channel getChannel() {
		return ChannelGroup.SURFACE.getDefaultChannel();
	}

	@Override
	public double getFactor() {
		return factor;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}
}
