package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Key/value settings store: an insertion-ordered map with typed getters, an optional second value (attribute) per
 * key, a text value, and a parser for "key=value" entry lists. It keeps no file of its own: callers fill it from
 * their files (e.g. Parser.load) and write it back themselves.
 */
public class ConfigStore2<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private final Map<Object, Object> attributes = new HashMap<>();
	private String value;

	public Set<Map.Entry<K, V>> entries() {
		return entrySet();
	}

	/** The key at the given position, in insertion order. */
	public K keyAt(int index) {
		int i = 0;
		for (K key : keySet())
			if (i++ == index)
				return key;
		throw new IndexOutOfBoundsException(index);
	}

	public Object[] keys() {
		return keySet().toArray();
	}

	@SuppressWarnings("unchecked")
	public void putValue(String key, Object object) {
		put((K) key, (V) object);
	}

	public Object getObject(String key) {
		return get(key);
	}

	/** Stores a value together with a second value (attribute) for the key. */
	public void putWithAttribute(K key, V object, Object attribute) {
		put(key, object);
		attributes.put(key, attribute);
	}

	public void putWithAttribute(K key, V object) {
		put(key, object);
	}

	@SuppressWarnings("unchecked")
	public void putAttribute(String key, int number) {
		put((K) key, (V) Integer.valueOf(number));
	}

	/** The value under {@code key} as a list of {@code type} elements, or null when it is not a list. */
	@SuppressWarnings("unchecked")
	public <T> List<T> getList(Object key, Class<T> type) {
		Object value = get(key);
		if (!(value instanceof List)) {
			return null;
		}
		for (Object o : (List<?>) value) {
			if (o != null && !type.isInstance(o)) {
				return null;
			}
		}
		return (List<T>) value;
	}

	/** Takes every entry of another store. */
	public void merge(Map<? extends K, ? extends V> other) {
		putAll(other);
	}

	/** The second value stored with the key by {@link #putWithAttribute(Object, Object, Object)}. */
	public Object getAttribute(Object key) {
		return attributes.get(key);
	}

	public Object getSecond(Object key) {
		return getAttribute(key);
	}

	/** Parses "key=value" (or "key:value") entries separated by ';' or line breaks into this store. */
	@SuppressWarnings("unchecked")
	public void parseEntries(String text) {
		if (text == null)
			return;
		for (String entry : text.split("[;\\r\\n]+")) {
			int separator = entry.indexOf('=');
			if (separator < 0)
				separator = entry.indexOf(':');
			if (separator > 0)
				put((K) entry.substring(0, separator).trim(), (V) entry.substring(separator + 1).trim());
		}
	}

	/** The value of {@code key} as text, {@code defaultValue} if there is none (same as {@link #getString}). */
	public String lookup(Object key, String defaultValue) {
		return getString(key, defaultValue);
	}

	public <T> T getTyped(Object key, Class<T> type) {
		return getTypedOr(key, type, null);
	}

	/** The value if it has the given type, else the default. */
	public <T> T getTypedOr(Object key, Class<T> type, T defaultValue) {
		Object object = get(key);
		return type.isInstance(object) ? type.cast(object) : defaultValue;
	}

	/** The value stored under {@code key}, null if there is none. */
	public V getValue(Object key) {
		return get(key);
	}

	public String getString(Object key, String defaultValue) {
		Object object = get(key);
		return object == null ? defaultValue : object.toString();
	}

	public int getInt(String key, int defaultValue) {
		Number number = getNumber(key);
		return number == null ? defaultValue : number.intValue();
	}

	/** The number stored under a key of any type (e.g. a count per item type). */
	public int getInt(int key, int defaultValue) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : defaultValue;
	}

	public float getFloat(String key, float defaultValue) {
		Number number = getNumber(key);
		return number == null ? defaultValue : number.floatValue();
	}

	public double getDouble(String key, double defaultValue) {
		Number number = getNumber(key);
		return number == null ? defaultValue : number.doubleValue();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		Object object = get(key);
		if (object instanceof Boolean)
			return (Boolean) object;
		return object == null ? defaultValue : Boolean.parseBoolean(object.toString().trim());
	}

	/** The value as a number (numbers as they are, texts parsed), or null if absent or not a number. */
	private Number getNumber(String key) {
		Object object = get(key);
		if (object instanceof Number)
			return (Number) object;
		if (object == null)
			return null;
		try {
			return Double.valueOf(object.toString().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		value = text;
	}

	/** Appends text to the text value. */
	public void append(String text) {
		value = value == null ? text : value + text;
	}
	/** The value stored under the key, or the key itself when none is. */
	public Object lookup(Object key) {
		V value = get(key);
		return value != null ? value : key;
	}

	/** Puts a value under a key (the same as {@link #put}). */
	public void a(K key, V value) {
		put(key, value);
	}

	/** The entries of a properties file among the program's resources (none if it cannot be read). */
	public static ConfigStore2<String, Object> fromResource(String path) {
		ConfigStore2<String, Object> settings = new ConfigStore2<>();
		try (java.io.InputStream in = ConfigStore2.class.getResourceAsStream(path)) {
			java.util.Properties properties = new java.util.Properties();
			properties.load(in);
			for (String key : properties.stringPropertyNames())
				settings.put(key, properties.getProperty(key));
		} catch (java.io.IOException | RuntimeException e) {
			Log.logger.error("Cannot read " + path + ": " + e);
		}
		return settings;
	}
}
