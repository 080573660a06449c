/*
 * Extends the layout base with a timestamp, a nullable owner and a lazily created attribute store,
 * plus a static markers array shared by all instances.
 */
package unnamed;

import annotations.Nullable2;

public abstract class BaseLayout extends AbstractLayout {

    protected long timestamp = 0;
    @Nullable2
    protected Owner2 owner;
    @Nullable2
    protected ConfigStore2 attributes;
    private static String[] markers;

    static {
        if (getMarkers() != null) {
            setMarkers(new String[4]);
        }
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Nullable2
    public Owner2 getOwner() {
        return owner;
    }

    @Nullable2
    public ConfigStore2 getAttributes() {
        return attributes;
    }

    /**
     * The store is created on the first put; with overwrite false an existing key keeps its old
     * value, so only new keys are added.
     */
    public void putAttribute(String key, Object value, boolean overwrite) {
        if (attributes == null) {
            attributes = new ConfigStore2();
        }
        if (overwrite || !attributes.containsKey(key)) {
            attributes.putValue(key, value);
        }
    }

    public static void setMarkers(String[] markers) {
        BaseLayout.markers = markers;
    }

    public static String[] getMarkers() {
        return markers;
    }
}
