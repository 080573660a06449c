package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfigParser {

	public static final String primaryKey;
	public static final String tertiaryKey;
	public static final String secondaryKey;
	private static final String[] keys;

	// decodes the string table: each chunk is XORed with the current key and a 7-entry mask
	static {
		final String[] decoded = new String[26];

		int count = 0;

		String s = "S\u0014\u0006yH\u0006\"\u001f\r\u0007`Y\u001e>\u0015\u0010\u0017\u0008yH\u0006\"\u001f3\u0005\u007f\u0006yH\u0006\"\u001f\r\u0008f]\u000f:.\u000c\u0001j\u0007lF\u0006\"\u0017\u0010\u0017\u0005f]\u000f:\t\u0008yH\u0006\"\u001f3\u0005\u007f\u0005i@\u000f;\u001e\u0005cH\u00082\u0016\u0008}L\u00043\u001f\u000c\u0001}\u0004{[\u000f2\tfJ\u00059<\u0017\u0001cM\t|L\t8\u0014\u001a\u0005}P\u0007lF\u0006\"\u0017\u0010J\u0008{L\u0018#\u0013\u001f\u0016v\u0006lF\u0006\"\u0017\u0010\u0005x@\u000e#\u0012\u0004aH\u00072\u0008f]\u000f:6\u0017\u0017{\u000c}L\u00043\u001f\u000c\u0001}}\u0013'\u001f\u0008{H\r\u001b\u0013\u0010\u0001|\u0004{P\u001a2";
		int length = s.length();

		char marker = 2;
		int position = -1;
		label0:
		while (true) {
			int key = 60;
			position++;
			String str = s.substring(position, position + marker);
			int mode = -1;

			while (true) {
				final char[] chars = str.toCharArray();
				int i = 0;
				do {
					chars[i] = (char) (chars[i] ^ (key ^ (i % 7 == 0 ? 51 : i % 7 == 1 ? 21 : i % 7 == 2 ? 86 : i % 7 == 3 ? 107 : i % 7 == 4 ? 70 : i % 7 == 5 ? 66 : 88)));
					i++;
				} while (i < chars.length);

				str = new String(chars).intern();

				switch (mode) {
					case 0: {
						decoded[count++] = str;

						position += marker;

						if (position < length) {
							marker = s.charAt(position);
							break;
						}

						keys = decoded;
						primaryKey = keys[25];
						tertiaryKey = keys[16];
						secondaryKey = keys[14];
						break label0;
					}
					default: {
						decoded[count++] = str;

						position += marker;

						if (position < length) {
							marker = s.charAt(position);
							continue label0;
						}

						s = "`I\u00062\u0017\u0007vR\n3\u0012\u0005\u0014";

						length = s.length();

						marker = 5;

						position = -1;
					}
				}

				key = 53;
				position++;
				str = s.substring(position, position + marker);
				mode = 0;
			}
		}
	}

	private ConfigParser() {}

	public static List<String> collectLocalized(String[] lines) {
		final List<String> values = new ArrayList<>();

		final Counter2[] flags = PlaneEstimator.getFlags();
		// a non-null flag array makes each loop's first pass skip the bound check
		boolean skipLineCheck = flags != null;
		for (int j = 0; skipLineCheck || j < lines.length; j++) {
			skipLineCheck = false;
			String line = lines[j];
			line = line.replace("\t", "");
			line = line.trim();
			final String[] entries = line.split(";");
			boolean skipEntryCheck = flags != null;
			for (int i = 0; skipEntryCheck || i < entries.length; i++) {
				skipEntryCheck = false;
				line = entries[i].trim();
				final String[] p = line.split("=");
				if (p.length < 2) {
					continue;
				}
				line = p[0].trim();
				String value = p[1];
				if (p.length > 2) {
					boolean skipPartCheck = flags != null;
					for (int k = 2; skipPartCheck || k < p.length; k++) {
						skipPartCheck = false;
						value += "=" + p[k];
					}
				}
				value = value.trim();
				if (keys[10].equals(line)) {
					String key = keys[15];
					key += value;
					if (Messages.hasKey(key)) {
						values.add(new Messages(key).toString());
						if (flags != null) {
							values.add(value);
						}
					} else {
						values.add(value);
					}
				}
			}
		}

		return values;
	}

	public static List<String> collectValues(String[] lines) {

		final Counter2[] flags = PlaneEstimator.getFlags();

		final List<String> values = new ArrayList<>();

		boolean skipLineCheck = flags != null;
		for (int i = 0; skipLineCheck || i < lines.length; i++) {
			skipLineCheck = false;

			String line = lines[i];
			line = line.replace("\t", "");
			line = line.trim();
			final String[] entries = line.split(";");
			boolean skipEntryCheck = flags != null;
			for (int j = 0; skipEntryCheck || j < entries.length; j++) {
				skipEntryCheck = false;
				line = entries[j].trim();
				final String[] p = line.split("=");
				if (p.length < 2) {
					continue;
				}
				line = p[0].trim();
				final StringBuilder value = new StringBuilder(p[1]);

				if (p.length > 2) {
					boolean skipPartCheck = flags != null;
					for (int k = 2; skipPartCheck || k < p.length; k++) {
						skipPartCheck = false;
						value.append( "=" + p[k] );
					}
				}
				final String trimmed = value.toString().trim();
				if (keys[9].equals(line)) {
					values.add(trimmed);
				}
			}
		}

		return values;
	}

	public static String[] collectValueArray(String[] lines) {
		final Counter2[] flags = PlaneEstimator.getFlags();

		final List<String> list = collectValues(lines);

		final String[] s = new String[list.size()];

		int i = 0;
		final Iterator<String> iter = list.iterator();
		boolean skipCheck = flags != null;
		while (skipCheck || iter.hasNext()) {
			skipCheck = false;
			final String st = iter.next();
			s[i++] = st.trim();
		}

		return s;
	}

	public static String[] collectLocalizedArray(String[] lines) {
		final List<String> list = collectLocalized(lines);

		final Counter2[] flags = PlaneEstimator.getFlags();

		final String[] s = new String[list.size()];

		int i = 0;
		final Iterator<String> iter = list.iterator();
		boolean skipCheck = flags != null;
		while (skipCheck || iter.hasNext()) {
			skipCheck = false;
			final String st = iter.next();
			s[i++] = st.trim();
		}

		return s;
	}

	public static ConfigStore2 parseConfig(String[] configLines) {
		final Counter2[] flags = PlaneEstimator.getFlags();

		final ConfigStore2 configStore = new ConfigStore2();

		boolean skipLineCheck = flags != null;
		for (int lineNum = 0; skipLineCheck || lineNum < configLines.length; lineNum++) {
			skipLineCheck = false;
			String configLine = configLines[lineNum];

			configLine = configLine.replace("\t", "").trim();

			final String[] entries = configLine.split(";");

			String key = null;
			int index = -1;
			for (int i = 0; i < entries.length; i++) {
				final String configItem = entries[i].trim();
				final String configItems[] = configItem.split(keys[0]);
				if (configItems.length != 2) {
					continue;
				}

				final String keyStr = configItems[0].trim();
				final String valueStr = configItems[1].trim();

				switch (keyStr.hashCode()) {
					case 97427706: {
						if (!keyStr.equals(keys[9])) {
							continue;
						}
						key = valueStr;
						if (flags != null) {
							break;
						}
						continue;
					}
					case 113126854: {
						if (!keyStr.equals(keys[18])) {
							continue;
						}
						break;
					}
					default: {
						continue;
					}
				}
				configStore.put(key, Integer.parseInt(valueStr));
			}
		}

		return configStore;
	}

	public static ConfigStore2 parseSettings(String[] itemsLines) {
		final ConfigStore2 items = new ConfigStore2();

		final Counter2[] flags = PlaneEstimator.getFlags();
		boolean skipLineCheck = flags != null;
		for (int lineNum = 0; skipLineCheck || lineNum < itemsLines.length; lineNum++) {
			skipLineCheck = false;

			String itemsLine = itemsLines[lineNum];
			itemsLine = itemsLine.replace("\t", "").trim();
			final String[] entries = itemsLine.split(";");

			String key = null;
			String value = null;
			for (int i = 0; i < entries.length; i++) {
				final String entry = entries[i].trim();
				final String[] parts = entry.split("=");
				if (parts.length == 2) {
					final String part1 = parts[0].trim();
					final String part2 = parts[1].trim();

					switch (part1.hashCode()) {
						case 97427706: {
							if (!part1.equals(keys[24])) {
								continue;
							}
							key = part2;
							if (flags != null) {
								break;
							}
							continue;
						}
						case -494845757: {
							if (!part1.equals(keys[11])) {
								continue;
							}
							break;
						}
						default: {
							continue;
						}
					}
					value = part2;
					items.put((Object) key, (Object) value);
				}
			}
		}

		return items;
	}

	public static ArrayList<ConfigStore2> parseItems(String itemsStr) {
		if (itemsStr == null) { return null; }

		final ArrayList<ConfigStore2> items = new ArrayList<>();
		itemsStr = itemsStr.replace("\n", " ");
		itemsStr = itemsStr.replace("\t", "");

		String str = null;
		ConfigStore2 op = null;

		final String[] array = itemsStr.split("\\|");
		for (int j = 0; j < array.length; j++) {
			final String p = array[j];
			final String[] entries = p.split(";");
			for (int i = 0; i < entries.length; i++) {
				final String attr = entries[i];
				final String[] aparts = attr.split("=");

				final String fieldName = aparts[0].trim();
				String fieldValue = null;

				if (aparts.length > 1) {
					fieldValue = aparts[1];
					for (int k = 2; k < aparts.length; k++) {
						fieldValue += "=" + aparts[k];
					}
					fieldValue = fieldValue.trim();
				}

				if (fieldValue != null) {
					switch (fieldName.hashCode()) {
						case 195240180: {
							if (!fieldName.equals(keys[4])) {
								break;
							}
							for (int k = 0, fvp = fieldValue.split(",").length; k < fvp; k++) {
								final String subItem = fieldValue.split(",")[k];
								final String[] vp = subItem.trim().split(":");

								final String key = vp[0].trim();
								String val = null;

								if (vp.length > 1) {
									val = vp[1].trim();
								}

								if (val != null) {
									final ConfigStore2 subItems = (ConfigStore2) op.get(keys[3]);
									subItems.put((Object) key, (Object) val);
								}
							}
							break;
						}
						case -1413851135: {
							if (!fieldName.equals(keys[13])) {
								break;
							}
							op = new ConfigStore2();

							final ConfigStore2 cc = new ConfigStore2();
							op.put(keys[8], cc);
							items.add(op);
							op.put((Object) keys[17], (Object) fieldValue);
							break;
						}
						default: {
							break;
						}
					}
				}
			}
		}

		return items;
	}

	public static ConfigStore2 parseTree(String itemsStr) {
		if (itemsStr == null) { return null; }

		final ConfigStore2 nodes = new ConfigStore2();

		ConfigStore2 node = null;

		final String[] array = itemsStr.split("[;\\n]");
		for (int j = 0; j < array.length; j++) {
			final String[] aparts = array[j].split("=");

			final String fieldName = aparts[0].trim();
			String fieldValue = null;

			if (aparts.length > 1) {
				fieldValue = aparts[1];
				for (int k = 2; k < aparts.length; k++) {
					fieldValue += "=" + aparts[k];
				}
				fieldValue = fieldValue.trim();
			}

			if (fieldValue != null) {
				switch (fieldName.hashCode()) {
					case 3373707: {
						if (!fieldName.equals(keys[19])) {
							break;
						}
						final ConfigStore2 created = new ConfigStore2();
						created.put(keys[3], new ConfigStore2());
						nodes.put(fieldValue, created);
						node = created;
						break;
					}
					case 3575610: {
						if (!fieldName.equals(keys[23])) {
							break;
						}
						node.put((Object) keys[21],
								(Object) fieldValue);
						break;
					}
					case 195240180: {
						if (!fieldName.equals(keys[1])) {
							break;
						}
						final String[] entries = fieldValue.split(",");
						for (int k = 0; k < entries.length; k++) {
							final String subItem = entries[k];
							final String[] vp = subItem.trim().split(":");

							final String key = vp[0].trim();
							String val = null;

							if (vp.length > 1) {
								val = vp[1].trim();
							}

							if (val != null) {
								final ConfigStore2 subItems = (ConfigStore2) node.get(keys[3]);
								subItems.put((Object) key, (Object) val);
							}
						}
						break;
					}
					default: {
						break;
					}
				}
			}
		}

		return nodes;
	}

	public static ConfigStore2 fromConfig(ConfigStore2 config) {
		return create((String) config.get(keys[6]), (String) config.get(keys[2]),
				(String) config.get(keys[7]), (String) config.get(keys[12]));
	}

	public static ConfigStore2 create(String tagsArray, String optionsString, String itemsString,
			String itemTreeString) {
		final ConfigStore2 config = new ConfigStore2();

		if ( !CollectionUtils.isNullOrEmpty(tagsArray) ) {
			final String[] tagsLines = tagsArray.split("[|\\n]");
			config.put(keys[22], tagsLines);
		}

		if ( !CollectionUtils.isNullOrEmpty(optionsString) ) {
			config.parseEntries(optionsString);
		}

		if ( !CollectionUtils.isNullOrEmpty(itemsString) ) {
			final ArrayList<ConfigStore2> itemsList = parseItems(itemsString);
			config.put(keys[20], itemsList);
		}

		if ( !CollectionUtils.isNullOrEmpty(itemTreeString) ) {
			final ConfigStore2 actionTree = parseTree(itemTreeString);
			config.put(keys[5], actionTree);
		}

		return config;
	}
}
