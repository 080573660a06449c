package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A registry of scene items (the items a CachedSceneSource iterates), also the holder of the obfuscator's
 * static entry table read at the start of PoseXmlWriter.writeQuaternionAndTranslation (result ignored).
 */
public class HookRegistry {
	private static final int[] entries = new int[0];

	private final List<Object> items = new ArrayList<>();

	/** Returns the static entry table (empty; callers only read it). */
	public static int[] getEntries() {
		return entries;
	}

	/** Returns the number of registered items. */
	public long count() {
		return this.items.size();
	}

	/** Returns the registered items. */
	public Collection<Object> items() {
		return this.items;
	}
}
