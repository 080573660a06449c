package unnamed;

/**
 * The volume units; the model unit ({@link #PIVOT}) is the cubic metre.
 */
public enum VolumeUnit implements Metric {

	METRE3(1.0, "m\u00b3"),
	PIVOT(1.0, "m\u00b3");

	private final double factor;
	private final String symbol;

	VolumeUnit(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
	}

	@Override
	public Metric getBaseUnit() {
		return METRE3;
	}

	@Override
	public Channel getChannel() {
		return ChannelGroup.VOLUME.getDefaultChannel();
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
