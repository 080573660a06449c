package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The kinds of quantity, each with its unit enum and the channels that show values of that kind.
 */
public enum ChannelGroup {

	LENGTH(HorizontalAxis.class),
	ANGLE(AngleUnit.class),
	SURFACE(AreaUnit.class),
	VOLUME(VolumeUnit.class),
	TIME(null),
	NONE(null);

	/* a number followed by an optional unit symbol or name */
	private static final Pattern VALUE = Pattern.compile("\\s*([-+]?[0-9]*[.,]?[0-9]+(?:[eE][-+]?[0-9]+)?)\\s*(\\S*)\\s*");

	private final Class<? extends Metric> unitClass;

	ChannelGroup(Class<? extends Metric> unitClass) {
		this.unitClass = unitClass;
	}

	/** @return the unit enum of the group, or Object.class for a group without units */
	public Class<?> getUnitClass() {
		return unitClass == null ? Object.class : unitClass;
	}

	/** @return the units of the group, or null for a group without units */
	public Metric[] getUnits() {
		return unitClass == null ? null : unitClass.getEnumConstants();
	}

	/** @return the channels showing values of this group */
	public List<Channel> getChannels() {
		List<Channel> channels = new ArrayList<>();
		for (Channel channel : Channel.values()) {
			if (channel.getGroup() == this) {
				channels.add(channel);
			}
		}
		return channels;
	}

	/** @return the first channel of the group, or null if it has none */
	public Channel getDefaultChannel() {
		List<Channel> channels = getChannels();
		return channels.isEmpty() ? null : channels.get(0);
	}

	/** @return the default channel */
	public Channel channel() {
		return getDefaultChannel();
	}

	/** @return the symbol of the default channel's unit, or an empty text */
	public String unit() {
		Channel channel = getDefaultChannel();
		return channel == null ? "" : channel.getUnit().getSymbol();
	}

	/**
	 * @param text
	 *            a value with a unit symbol or name of this group (e.g. "12.5 cm")
	 * @param strict
	 *            true to refuse a number without a unit, false to read it in the default channel's unit
	 * @return the value, or null if the text is not a value of this group
	 */
	public Measure<Metric> lookup(String text, boolean strict) {
		Metric[] units = getUnits();
		if (units == null) {
			return null;
		}
		Channel channel = getDefaultChannel();
		return parse(text, units, strict || channel == null ? null : channel.getUnit());
	}

	/**
	 * @param text
	 *            a number followed by an optional unit symbol or name
	 * @param units
	 *            the units it may name
	 * @param defaultUnit
	 *            the unit of a number without one, or null to refuse such a number
	 * @return the value, or null
	 */
	static Measure<Metric> parse(String text, Metric[] units, Metric defaultUnit) {
		if (text == null) {
			return null;
		}
		Matcher matcher = VALUE.matcher(text);
		if (!matcher.matches()) {
			return null;
		}
		double value = Double.parseDouble(matcher.group(1).replace(',', '.'));
		String unitText = matcher.group(2);
		if (unitText.isEmpty()) {
			return defaultUnit == null ? null : new Measure<>(defaultUnit, value);
		}
		for (Metric unit : units) {
			if (unit.getSymbol().equals(unitText) || unit.name().equalsIgnoreCase(unitText)) {
				return new Measure<>(unit, value);
			}
		}
		return null;
	}
}
