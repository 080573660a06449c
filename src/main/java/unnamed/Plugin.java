package unnamed;

import java.io.File;
import java.util.List;

/**
 * A plugin that PluginLoader loads from a jar (the manifest names its class), initializes with the session and
 * asks for its menu entries.
 */
public interface Plugin {

	/** Called once the plugin is registered; false when it could not start. */
	boolean initialize(Session session, PluginLoader loader);

	/** Whether the plugin started and can be used. */
	boolean isEnabled();

	/** Whether the loaded class is a usable plugin at all (checked before it is installed). */
	default boolean isValid() {
		return true;
	}

	/** The key the loader registers the plugin under: its class name, which is also how it is asked for. */
	default String getId() {
		return getClass().getName();
	}

	void setClassLoader(ClassLoader loader);

	/** Adds the plugin's menu entries for the given view. */
	void collect(Object view, List<MenuEntry> items);

	boolean accepts(File file);

	FormatSet getInputFormats();

	FormatSet getOutputFormats();
}
