package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import java.io.PrintWriter;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Pattern;

public class PlotRegistry
{

	/*
	 *
	 *
	 * 	CONSTANTS
	 *
	 *
	 */


	// decoded string table
	private static final String[] messages = decodeMessages();

	// display labels
	private static final String CATEGORY_SUFFIX = messages[9];
	private static final String VALUE_SUFFIX = messages[8];
	private static final String EMPTY_TEXT = messages[11];

	// default precision in digits
	protected static int defaultDigits = 2;
	// regional specificities
	protected static Locale displayLocale = Locale.getDefault();
	protected static Locale formatLocale = Locale.getDefault();
	// state table
	static final Map<Channel, ChannelState> channelStates = createChannelStates();
	static final Pattern separatorPattern = Pattern.compile(messages[7]);

	/*
	 *
	 *
	 * 	INITIALISER
	 *
	 */

	private static String[] decodeMessages()
	{
		String[] decoded = new String[17];
		int count = 0;
		String packed = "<AboWd\u001b\u001c\u0014A0a^q[4K|q\u0016w\\,K~\"B\u007f\u00155LcgDfP\u0007<AboWd\u001b\u0017<AboWd\u001b>KvcC|A\n\\ua_c\\5@\u0002\u007fJ\u0015y\u000eEl_dFzO~f\u0016`G?Myq_\u007f[\u0010>KvcC|A\n\\ua_c\\5@\u0003\u0001\u0000M\nt^bgUyF3A~\u0005t[~kB\u0004/@yv\u0007>KvcC|A\t*\\ua_c\\5@\u001cy\u000eUlR0Z<\u000eel_dFzO~f\u0016`G?Myq_\u007f[\u0006<AboWd";
		int length = packed.length();
		int chunkLength = 7;
		int position = -1;
		int key = 42;
		boolean lastPart = false;
		while (true)
		{
			position++;
			decoded[count++] = decodeChunk(packed.substring(position, position + chunkLength), key);
			position += chunkLength;
			if (position < length)
			{
				// the next chunk length is stored in front of the chunk
				chunkLength = packed.charAt(position);
				continue;
			}

			if (lastPart)
			{
				return decoded;
			}

			// continue with the second packed part
			packed = "rt\u0007J?\u0002\u00177\u00085";
			length = packed.length();
			chunkLength = 2;
			position = -1;
			key = 94;
			lastPart = true;
		}
	}

	private static String decodeChunk(String chunk, int key)
	{
		int[] masks = {112, 4, 58, 40, 28, 58, 31};
		char[] chars = chunk.toCharArray();
		int index = 0;
		// xor each character with the key and a rotating mask
		do
		{
			chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
			index++;
		}
		while (index < chars.length);

		return new String(chars).intern();
	}



	/*
	 *
	 *
	 * 	CONSTRUCTORS
	 *
	 *
	 */


	private PlotRegistry()
	{

	}


	/*
	 *
	 *
	 * 	LOCALE-RELATED METHODS
	 *
	 *
	 */

	public static void setLocales(Locale locale)
	{
		setDisplayLocale(locale);
		setFormatLocale(locale);
	}

	public static Locale getDisplayLocale()
	{
		return displayLocale;
	}

	public static void setDisplayLocale(Locale locale)
	{
		PlotRegistry.displayLocale = locale;
	}

	public static Locale getFormatLocale()
	{
		return formatLocale;
	}

	public static void setFormatLocale(Locale locale)
	{
		PlotRegistry.formatLocale = locale;
	}


	/*
	 *
	 *
	 * 	PRECISION
	 *
	 *
	 */


	/*
	 * the precision of each channel can be overwritten or reset to the default value.
	 * the default value itself can be changed for all channels.
	 */

	static Integer precisionOf(Channel channel)
	{
		if (channel == null)
		{
			return defaultDigits;
		}

		ChannelGroup family = channel.getGroup();
		if (family == ChannelGroup.NONE)
		{
			return defaultDigits + 2;
		}

		return channel.getPrecision();
	}

	/**
	 * Sets the precision of a channel, or the default precision if no channel is given
	 * @param precision number of digits after comma or null for the default value
	 * @param channel influenced channel or null for global default precision edit
	 */
	public static void setPrecision(@Nullable Channel channel, Integer precision)
	{
		if (channel == null)
		{
			if (precision == null)
			{
				// nothing to apply
				return;
			}

			setDefaultPrecision(precision);
			return;
		}

		if (precision == null)
		{
			// restore default value
			precision = defaultDigits;
		}

		channel.setPrecision(precision);
		resetChannel(channel);

	}

	public static void resetChannel(Channel channel)
	{
		channelStates.get(channel).notifyChanged();
	}

	/**
	 * allows to adjust the default undefined precision value in digits after comma
	 * @param precision number of digits after comma
	 */
	public static void setDefaultPrecision(int precision)
	{
		defaultDigits = precision;
		for (ChannelState state : channelStates.values())
		{
			state.notifyChanged();
		}
	}



	/*
	 *
	 * '		DATA FIELD AND UNIT MAPS
	 *
	 */

	static Map<Channel, ChannelState>createChannelStates()
	{
		Map<Channel, ChannelState> map = new EnumMap<>(Channel.class);
		for (ChannelGroup group : ChannelGroup.values())
		{
			for (Channel channel : group.getChannels())
			{
				map.put(channel, new ChannelState(channel));
			}
		}

		return map;
	}


	/*
	 *
	 *
	 * 	REFERENCE TABLE
	 *
	 *
	 */

	public static Measure<Metric> lookupIn(String key, ChannelGroup group)
	{
		if (group == null)
		{
			return PlotRegistry.lookup(key);
		}
		return group.lookup(key, false);
	}

	/**
	 * Allows to find a complete unit for data field
	 * @param key Reading entry label.
	 * @return The found Unit entry as {@link Measure} or null if no match was made.
	 */
	public static Measure<Metric> lookup(String key)
	{
		for (ChannelGroup family : ChannelGroup.values())
		{
			Measure unit = family.lookup(key, false);
			if (unit != null)
			{
				return unit;
			}
		}
		return null;
	}


	/*
	 *
	 *
	 * 	OBSERVER HANDLING
	 *
	 *
	 */


	/**
	 * assigns an observer to the given channels
	 * @param observer Observer to be assigned to the channels
	 * @param channels targeted channels
	 */

	public static void addObservers(Observer observer, @Nullable Channel... channels)
	{
		if (channels == null)
		{
			Log.logger.error(messages[1]);
			return;
		}

		for (Channel channel : channels)
		{
			channelStates.get(channel).addObserver(observer);
		}
	}

	/**
	 * collection variant to forward channel sets
	 * @param observer Observer to be assigned to the channels
	 * @param channels targeted channels
	 */

	public static void addObservers(@NonNull Observer observer, @NonNull Collection<Channel>channels)
	{
		for (Channel channel : channels)
		{
			channelStates.get(channel).addObserver(observer);
		}
	}

	/**
	 * Adds the observer to all channels
	 * @param observer associated observer
	 */
	public static void addObserverToAll(@NonNull Observer observer)
	{
		for (Observable observable : channelStates.values())
		{
			observable.addObserver(observer);
		}
	}

	/**
	 * Removes the observer from the channel
	 * @param observer An observer
	 * @param channel The targeted channel
	 */
	public static void removeObserver(@NonNull Observer observer, @NonNull Channel channel)
	{
		channelStates.get(channel).deleteObserver(observer);
	}

	/**
	 * Remove the observer from all channels
	 * @param observer the observer to be removed
	 */
	public static void removeObserverFromAll(@NonNull Observer observer)
	{
		for (Observable observable : channelStates.values())
		{
			observable.deleteObserver(observer);
		}
	}

	public static void writeSettings(PropertyWriter settings, PrintWriter output)
	{


		output.println(messages[5]);
		settings.writeEntry(output, messages[3], Integer.toString(defaultDigits));
		for (ChannelGroup group : ChannelGroup.values())
		{
			for (Channel channel : group.getChannels())
			{
				int precision = channel.getPrecision();
				String channelPrecision = formatValue(precision, true);

				String unitKey = channel.getUnit().name();
				settings.writeEntry(output, new StringBuilder(messages[0]).append(channel.name()).append("").append(messages[8]).toString(), channelPrecision);
				settings.writeEntry(output, new StringBuilder(messages[2]).append(channel.name()).append("").append(messages[9]).toString(), unitKey);
			}
		}

		output.println(messages[13]);
	}

	public static String formatValue(Integer digits, boolean bruteForce)
	{
		return (digits != null && (digits != defaultDigits || !bruteForce))?
				String.format(messages[4], digits)
				: messages[11];
	}

	/**
	 * applies a config setting given as key and value
	 * @param lv list of 2 items: the setting key and its value
	 * @return true if the setting was successfully applied, false otherwise
	 */
	public static boolean applySetting(List<String> lv)
	{
		// maintain argument size expectation
		if (lv.size() != 2)
		{
			return false;
		}

		// split key - the second item holds the value
		String[] ls = lv.get(0).split(messages[15]);
		String content = lv.get(1).trim();

		// the key has to carry the expected prefix
		if (ls.length <= 1 || !ls[0].equals(messages[14]))
		{
			return false;
		}

		String key = ls[1];
		if (key.equals(messages[6]))
		{
			setDefaultPrecision(Integer.valueOf(content));
			return true;
		}

		// interpret last part of the key as specific setting
		String designator = ls[ls.length - 1].trim();

		// key made of prefix, group or channel and designator
		if (ls.length == 3)
		{
			key = ls[1].trim();
			// assert group match
			ChannelGroup cf = CollectionUtils.parseEnum(ChannelGroup.class, key, null);
			Channel cb = null;
			if (cf == null)
			{
				// assign channel instead
				cb = CollectionUtils.parseEnum(Channel.class, key, null, true);

				if (cb == null)
				{
					// assign failed
					return false;
				}

				cf = cb.getGroup();
			}
			else
			{
				// use the default channel of the group
				cb = cf.getDefaultChannel();
			}

			if (cf != null)
			{
				if (designator.equals(messages[10]))
				{
					return applyUnit(content, cb);
				}
				if (designator.equals(messages[12]))
				{
					return applyValue(content, cb);
				}
			}
		}

		return false;
	}

	/**
	 * assigns the unit
	 * @param keyword parsed unit name
	 * @param channel assigned bindable field
	 * @return true if unit was successfully applied, false otherwise
	 */

	private static boolean applyUnit(@Nullable String keyword, @NonNull Channel channel)
	{
		if (channel == null)
		{
			return false;
		}

		Metric[] units = channel.getGroup().getUnits();
		if (units != null)
		{
			for (Metric unit : units)
			{
				if (unit.name().equals(keyword))
				{
					return channel.setUnit(unit, false);
				}
			}
		}
		return false;
	}

	private static boolean applyValue(String entryValue, Channel member)
	{
		if (entryValue.equals(messages[16]))
		{
			// reset precision to default
			setPrecision(member, null);
			return true;
		}

		setPrecision(member, Integer.valueOf(entryValue));
		return true;
	}


	/*
	 *
	 * '		DISPLAY FORWARDING
	 *
	 */


	public static Measure<Metric> createReading(@NonNull Metric unit, double value, @NonNull AttributeKey dataKey)
	{
		return createReading(unit, value, dataKey.getBinding().getChannel());
	}

	public static Measure<Metric> createReading(@NonNull Metric unit, double value, @NonNull Channel channel)
	{
		return new Measure<>(unit, value).convertTo(channel.getUnit());
	}

	public static Measure<Metric> createDefault(double value, @NonNull AttributeKey dataKey)
	{
		return createDefault(value, dataKey.getBinding().getChannel());
	}

	public static Measure<Metric> createDefault(double value, Channel channel)
	{
		return createReading(channel.getUnit().getBaseUnit(), value, channel);
	}

	public static Measure<Metric> createPivotX(double value)
	{
		return createReadingAt(HorizontalAxis.PIVOT, value);
	}

	public static Measure<Metric> createPivotY(double value)
	{
		return createReadingAt(AngleUnit.PIVOT, value);
	}

	public static Measure<Metric> createReadingAt(Metric unit, double value)
	{
		return createReading(unit, value, unit.getChannel());
	}

	public static Measure<Metric> createReadingFor(@NonNull AttributeKey dataKey, double value)
	{
		Binding binding = dataKey.getBinding();
		return createReading(binding.getField().getUnit().getBaseUnit(), value, binding.getChannel());
	}

	public static String formatEntry(double value, @NonNull AttributeKey dataKey, boolean ignoreDefault)
	{
		Channel channel = dataKey.getBinding().getChannel();
		return channel.format(createDefault(value, channel), ignoreDefault);
	}


}
