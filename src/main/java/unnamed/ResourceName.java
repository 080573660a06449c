package unnamed;

import gfx.Range;

/**
 * This class represents a resource name. It is responsible for parsing
 * resource names and building resource keys from the parsed resource names.
 */
public class ResourceName
{
	public String baseName;
	public boolean isHidden;
	public boolean isAlternate;
	public boolean isFlipped;
	public boolean isLocked;
	public boolean isLarge;
	public int suffixKind;
	public String displayName;
	public int index;
	public boolean isTagged;
	public String rawName;
	private static int[] cache;
	private static final String[] strings;

	// decodes the packed string table: two packed parts, each split into length-prefixed chunks
	static {
		String[] array = new String[34];
		int count = 0;
		setCache(null);
		String packed = "MAB )w\u000b\u0004cS\u0006h\u0006^@\u0001d\u001cj\u0007uW\u000eb\u0000hU\u00039ZA\u0005p\\\u000fo\u0010\u0001<\u0001-\u0004pJ\u0001p\u0002NS\u0004eS\u000f-\u00039~A\u0001>\u0002Mv\u00012\u0001O\u0006cS\u0006h5.\u0001:\u0005}S\u001ad\u0010\u00059@\re\\\u00059S\u0004w\\\u0002M\u0011\u0006~@\u0001d\u001cj\u00069^\u0007`\u001e-\u0002NP\u0001/\u0001o\u00059]\u0004g\\\u00059T\u0001w\\\u0001Q\u00059\\\rt\\";
		int packedLength = ("MAB )w\u000b\u0004cS\u0006h\u0006^@\u0001d\u001cj\u0007uW\u000eb\u0000hU\u00039ZA\u0005p\\\u000fo\u0010\u0001<\u0001-\u0004pJ\u0001p\u0002NS\u0004eS\u000f-\u00039~A\u0001>\u0002Mv\u00012\u0001O\u0006cS\u0006h5.\u0001:\u0005}S\u001ad\u0010\u00059@\re\\\u00059S\u0004w\\\u0002M\u0011\u0006~@\u0001d\u001cj\u00069^\u0007`\u001e-\u0002NP\u0001/\u0001o\u00059]\u0004g\\\u00059T\u0001w\\\u0001Q\u00059\\\rt\\")
				.length();
		int chunkLength = 7;
		int position = -1;
		int key = 75;
		boolean lastPart = false;
		while (true) {
			position += 1;
			final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
				case 0: {
					mask = 90;
					break;
				}
				case 1: {
					mask = 121;
					break;
				}
				case 2: {
					mask = 35;
					break;
				}
				case 3: {
					mask = 72;
					break;
				}
				case 4: {
					mask = 62;
					break;
				}
				case 5: {
					mask = 79;
					break;
				}
				default: {
					mask = 106;
					break;
				}
				}
				chars[i] = (char)(chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			array[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastPart) {
				break;
			}
			packed = "\u000cl\u0006:\u001c(^<)\u0003I\u00041";
			packedLength = ("\u000cl\u0006:\u001c(^<)\u0003I\u00041")
					.length();
			chunkLength = 2;
			position = -1;
			key = 59;
			lastPart = true;
		}
		strings = array;
	}
	
	public ResourceName(final String name) {
		rawName = name;
		isTagged = rawName.contains(ResourceName.strings[29]);
		isLarge = rawName.contains(ResourceName.strings[11]);
		isFlipped = rawName.contains(ResourceName.strings[33]);
		suffixKind = -1;
		if (rawName.contains(ResourceName.strings[9])) {
			suffixKind = 1;
		}
		if (rawName.contains(ResourceName.strings[24])) {
			suffixKind = 2;
		}
		index = parseSuffixIndex(rawName);
		isAlternate = rawName.contains(ResourceName.strings[20]);
		isHidden = rawName.contains(ResourceName.strings[4]);
		baseName = cleanName(rawName);
		displayName = stripNoise(rawName, true, false);
		isLocked = rawName.contains(ResourceName.strings[23]);
	}
	
	public static int parseSuffixIndex(final String name) {
		int parsed = -1;
		final String suffix = "";
		if (name.contains(ResourceName.strings[14])) {
			final String digits = name.split(ResourceName.strings[0])[1].split(ResourceName.strings[13])[0];
			final String marker = ResourceName.strings[14];
			parsed = Integer.parseInt(digits);
			new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(marker)).append(digits).toString())).append(suffix).toString();
		}
		return parsed;
	}
	
	public static String extractPrefix(final String name) {
		String prefix = "";
		if (name.contains(ResourceName.strings[14])) {
			final String digits = name.split(ResourceName.strings[21])[1].split(ResourceName.strings[32])[0];
			final String marker = ResourceName.strings[14];
			prefix = new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(marker)).append(digits).toString())).append("").toString();
		}
		return prefix;
	}
	
	public static String stripNoise(final String name, final boolean keepMarkers, final boolean keepPrefix) {
		String stripped = name.replace(ResourceName.strings[26], "").replace(ResourceName.strings[15], "");
		if (!keepMarkers) {
			stripped = stripped.replace(ResourceName.strings[7], "").replace(ResourceName.strings[25], "");
		}
		if (!keepPrefix) {
			stripped = stripped.replace(extractPrefix(name), "");
		}
		return stripped;
	}
	
	public static String cleanName(final String name) {
		return name.replace(ResourceName.strings[20], "").replace(ResourceName.strings[4], "").replace(ResourceName.strings[9], "").replace(ResourceName.strings[24], "").replace(ResourceName.strings[19], "").replace(ResourceName.strings[28], "").replace(ResourceName.strings[30], "").replace(ResourceName.strings[33], "").replace(ResourceName.strings[27], "").replace(extractPrefix(name), "");
	}
	
	public static String buildKey(final String name, final int suffixKind, final int index, final boolean flipped, final boolean tagged, final boolean large, final boolean alternate, final boolean hidden) {
		final int[] cache = getCache();
		String key = ResourceName.strings[31];
		if (ResourceName.strings[2].equals(name)) {
			key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[22]).toString();
			switch (suffixKind) {
			case 1: {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[9]).toString();
				if (cache == null) {
					break;
				}
			}
			case 2: {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[24]).toString();
				break;
			}
			}
			if (index != -1) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[12]).append(String.valueOf(index)).append("").toString();
			}
		}
		else if (large) {
			key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[18]).toString();
			switch (suffixKind) {
			case 1: {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[9]).toString();
				if (cache == null) {
					break;
				}
			}
			case 2: {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[24]).toString();
				break;
			}
			}
			if (index != -1) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[14]).append(String.valueOf(index)).append("").toString();
			}
			if (alternate) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[20]).toString();
			}
		}
		else {
			if (tagged) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[10]).toString();
			}
			key = new StringBuilder(String.valueOf(key)).append("").append(name).toString();
			if (!tagged && !name.toLowerCase().contains(ResourceName.strings[5]) && !name.toLowerCase().contains(ResourceName.strings[8])) {
				int markerIndex;
				if (flipped) {
					markerIndex = 6;
				}
				else {
					markerIndex = 17;
				}
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[markerIndex]).toString();
			}
			switch (suffixKind) {
			case 1: {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[9]).toString();
				if (cache == null) {
					break;
				}
			}
			case 2: {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[24]).toString();
				break;
			}
			}
			if (index != -1) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[14]).append(String.valueOf(index)).append("").toString();
			}
			if (alternate) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[20]).toString();
			}
			if (!tagged && hidden) {
				key = new StringBuilder(String.valueOf(key)).append(ResourceName.strings[4]).toString();
			}
		}
		return key;
	}
	
	public static String buildBaseKey(final String str, final int suffixKind, final int index) {
		final int[] cache = getCache();
		String fallbackKey = fallbackKey(str);
		switch (suffixKind) {
		case 1: {
			fallbackKey = new StringBuilder(String.valueOf(fallbackKey)).append(ResourceName.strings[9]).toString();
			if (cache == null) {
				break;
			}
		}
		case 2: {
			fallbackKey = new StringBuilder(String.valueOf(fallbackKey)).append(ResourceName.strings[24]).toString();
			break;
		}
		}
		if (index != -1) {
			fallbackKey = new StringBuilder(String.valueOf(fallbackKey)).append(ResourceName.strings[14]).append(String.valueOf(index)).append("").toString();
		}
		return fallbackKey;
	}
	
	public static String fallbackKey(final String name) {
		if (ResourceName.strings[3].equalsIgnoreCase(name)) {
			return ResourceName.strings[16];
		}
		return new StringBuilder(String.valueOf(new StringBuilder(String.valueOf(ResourceName.strings[1])).append(ResourceName.strings[29]).toString())).append("").append(name).toString();
	}
	
	public static Object lookupValue(final ConfigStore2 configStore, final String name, final int suffixKind, final int index, final boolean flipped, final boolean tagged, final boolean large, final boolean alternate, final boolean hidden) {
		final String fullKey = buildKey(name, suffixKind, index, flipped, tagged, large, alternate, hidden);
		if (configStore.containsKey(fullKey)) {
			return configStore.get(fullKey);
		}
		final String indexKey = buildKey(name, -1, index, flipped, tagged, large, alternate, hidden);
		if (configStore.containsKey(indexKey)) {
			return configStore.get(indexKey);
		}
		final String plainKey = buildKey(name, -1, -1, flipped, tagged, large, alternate, hidden);
		if (configStore.containsKey(plainKey)) {
			return configStore.get(plainKey);
		}
		return null;
	}
	
	public static Object lookupFor(final ConfigStore2 configStore, final ResourceName resourceName) {
		return lookupValue(configStore, resourceName.baseName, resourceName.suffixKind, resourceName.index, resourceName.isFlipped, resourceName.isTagged, resourceName.isLarge, false, false);
	}
	
	public static int angleHitTest(final ConfigStore2 configStore, final String name, final int suffixKind, final int index, final Range range) {
		final int[] cache = getCache();
		if (configStore == null || name == null || range == null) {
			return -1;
		}
		final Object stored = lookupValue(configStore, name, suffixKind, index, false, false, false, false, false);
		if (stored == null) {
			return -1;
		}
		final double angle = (double)stored;
		if (ItemRules.hasFlagB(buildKey(name, suffixKind, index, false, false, false, false, false))) {
			double normalized = angle;
			if (normalized < 0.0) {
				normalized += 3.141592653589793;
				if (cache != null) {
					normalized -= 3.141592653589793;
				}
			}
			while (normalized > 3.141592653589793) {
				normalized -= 3.141592653589793;
			}
			if (normalized > range.x && normalized < range.y) {
				return 1;
			}
			if (normalized - 3.141592653589793 > range.x && normalized - 3.141592653589793 < range.y) {
				return 1;
			}
			return 0;
		}
		if (angle > range.x && angle < range.y) {
			return 1;
		}
		return 0;
	}
	
	public static void setCache(final int[] cache) {
		ResourceName.cache = cache;
	}
	
	public static int[] getCache() {
		return ResourceName.cache;
	}
}
