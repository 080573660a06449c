package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Reads named values of the program's objects: a dotted path of property names, each read through a getter
 * ({@code getName()}, {@code isName()}, {@code name()}), a public field, or a map key.
 */
public class Pool {

	/** The value at {@code path} of {@code owner}, or null. */
	public static Object resolveFor(String path, Object owner) {
		Object value = owner;
		for (String name : path.split("\\.")) {
			value = read(value, name.trim());
			if (value == null) {
				return null;
			}
		}
		return value;
	}

	/** The value a record's text names: see {@link #resolveFor(String, Object)}. */
	public static Object parse(String text, Object owner) {
		return resolveFor(text, owner);
	}

	/** The value of the field a selection filter names: see {@link #resolveFor(String, Object)}. */
	public static Object lookup(String field, Object owner) {
		return resolveFor(field, owner);
	}

	private static Object read(Object object, String name) {
		if (object == null || name.isEmpty()) {
			return null;
		}
		if (object instanceof Map) {
			return ((Map<?, ?>) object).get(name);
		}
		String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String m : new String[] { "get" + cap, "is" + cap, name }) {
			try {
				Method method = object.getClass().getMethod(m);
				return method.invoke(object);
			} catch (ReflectiveOperationException | RuntimeException e) {
				// next form
			}
		}
		try {
			Field f = object.getClass().getField(name);
			return f.get(object);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	/** Class name of the editor plugin. */
	private final String className;
	/** Panel hosting the editor. */
	private final BasePanel panel;

	/**
	 * An editor plugin: the class {@code className}, built with the hosting panel, and applied to a component store
	 * (a {@code java.util.function.Function<ConfigStore2, Object>}); absent when the class is not installed.
	 */
	public Pool(String className, BasePanel panel) {
		this.className = className;
		this.panel = panel;
	}

	/** The plugin's class, or null when it is not installed. */
	public Object prepare(BasePanel panel, ConfigStore2 store) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException | LinkageError e) {
			return null;
		}
	}

	/** Runs the plugin on the store: its result, or null when the plugin is not installed. */
	@SuppressWarnings("unchecked")
	public Object run(ConfigStore2 store) {
		Class<?> type = (Class<?>) prepare(panel, store);
		if (type == null) {
			return null;
		}
		try {
			Object plugin = type.getConstructor(BasePanel.class).newInstance(panel);
			return ((java.util.function.Function<ConfigStore2, Object>) plugin).apply(store);
		} catch (ReflectiveOperationException | RuntimeException e) {
			Log.logger.error(Log.describe(e));
			return null;
		}
	}
}
