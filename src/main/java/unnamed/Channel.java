package unnamed;

/**
 * A kind of value shown to the user (a data field), with the unit and the precision it is shown in.
 */
public enum Channel {

	DISTANCE(ChannelGroup.LENGTH, HorizontalAxis.METRE, "Distance"),
	PIPE_DIAM(ChannelGroup.LENGTH, HorizontalAxis.METRE, "Pipe diameter"),
	ANGLE(ChannelGroup.ANGLE, AngleUnit.DEGREE, "Angle"),
	AREA(ChannelGroup.SURFACE, AreaUnit.METRE2, "Area"),
	VOLUME(ChannelGroup.VOLUME, VolumeUnit.METRE3, "Volume");

	private final ChannelGroup group;
	private final String label;
	private Metric unit;
	/* null: the default precision of PlotRegistry */
	private Integer precision;

	Channel(ChannelGroup group, Metric unit, String label) {
		this.group = group;
		this.unit = unit;
		this.label = label;
	}

	public ChannelGroup getGroup() {
		return group;
	}

	public String getLabel() {
		return label;
	}

	/** @return the number of digits after the decimal separator */
	public int getPrecision() {
		return precision != null ? precision : PlotRegistry.defaultDigits;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public Metric getUnit() {
		return unit;
	}

	/**
	 * @param unit
	 *            a unit of this channel's group
	 * @param notify
	 *            true to tell the channel's observers
	 * @return true if the unit was taken
	 */
	public boolean setUnit(Metric unit, boolean notify) {
		if (unit == null || !group.getUnitClass().isInstance(unit)) {
			return false;
		}
		this.unit = unit;
		if (notify) {
			PlotRegistry.resetChannel(this);
		}
		return true;
	}

	public Metric getMetric() {
		return getUnit();
	}

	public void setMetric(Metric unit, boolean notify) {
		setUnit(unit, notify);
	}

	/**
	 * @param measure
	 *            a value of this channel's group
	 * @param valueOnly
	 *            true to leave the unit symbol off
	 * @return the value in this channel's unit and precision
	 */
	public String format(Measure<?> measure, boolean valueOnly) {
		Measure<Metric> value = measure.convertTo(unit);
		String text = Metric.format(value.doubleValue(), getPrecision(), 1, PlotRegistry.getFormatLocale());
		return valueOnly ? text : text + " " + unit.getSymbol();
	}
}
